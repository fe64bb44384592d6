/*
 * Each constant's value is compared as a plain string, so the match is case-sensitive: "Linear"
 * equals PositionMode.Linear.value, but "linear" matches nothing.
 */
package org.welvoria.school.mvvm.data.models.db.template

/** Layout values of templates; each value is the name as the server writes it. */
enum class Align(val value: String) { Right("Right"), Left("Left"), Center("Center") }

enum class ChildType(val value: String) { Text("Text"), Image("Image"), Button("Button"), Object("Object") }

enum class PositionMode(val value: String) { Absolute("Absolute"), Linear("Linear") }

enum class ScrollMode(val value: String) { Horizontal("Horizontal"), Vertical("Vertical") }

enum class ShowMode(val value: String) { Const("Const"), Resize("Resize"), Crop("Crop") }
