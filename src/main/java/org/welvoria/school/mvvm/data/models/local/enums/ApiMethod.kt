/*
 * HTTP method names; each value matches its constant's upper-case name.
 */
package org.welvoria.school.mvvm.data.models.local.enums

enum class ApiMethod(val value: String) { GET("GET"), POST("POST") }
