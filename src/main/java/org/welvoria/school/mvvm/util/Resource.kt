/*
 * Loading carries nothing, Success optional data, and Error a message plus optional data and an
 * ErrorType separating network from server failures.
 */
package org.welvoria.school.mvvm.util

/** The state of a request: loading, its data, or its error. */
sealed class Resource<T>(val data: T? = null, val message: String? = null, val errorType: ErrorType? = null) {
    class Success<T>(data: T? = null) : Resource<T>(data)
    class Loading<T> : Resource<T>()
    class Error<T>(message: String?, data: T? = null, errorType: ErrorType? = null) : Resource<T>(data, message, errorType)
}

enum class ErrorType { NETWORK_ERROR, SERVER_ERROR }
