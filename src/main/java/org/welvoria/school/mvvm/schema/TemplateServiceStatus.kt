package org.welvoria.school.mvvm.schema

/** State of a template or dynamic api call. */
enum class TemplateServiceStatus { Pending, InternetProblem, Failure, Success }
