package id

import retrofit2.HttpException

/** True when this is an HTTP error response (Retrofit's [HttpException]) with status [code]. */
fun Throwable.isHttpError(code: Int): Boolean = this is HttpException && this.code() == code

/** True when this is an HTTP error response (Retrofit's [HttpException]) with status [code]. */
fun Throwable.hasStatusCode(code: Int): Boolean = isHttpError(code)
