/*
 * Wraps a request outcome as a status plus at most one of data, a Throwable or a failed okhttp3
 * Response. The factories in the companion fill exactly the fields their status needs and leave
 * the rest null.
 */
package com.ralrerex.android.data

data class Response<T>(
  val status: Statuses,
  val data: T?,
  val error: Throwable?,
  val fail:okhttp3.Response?,
  val isFirst:Boolean = false

) {
  companion object {
    /**
     * Only loading and succeed carry isFirst; every other factory sets it to false.
     */
    fun <T> loading(isFirst: Boolean): Response<T> {
      return Response(
        Statuses.LOADING,
        null,
        null,
        null,
          isFirst
      )
    }
    fun <T> refreshing():Response<T> {
      return Response(
        Statuses.REFRESHING,
        null,
        null,
          null,
        false
      )
    }

    fun <T> empty():Response<T> {
      return Response(
        Statuses.EMPTY,
        null,
        null,
          null,
          false
      )
    }

    fun <T> succeed(data:T, isFirst: Boolean):Response<T> {
      return Response(
        Statuses.SUCCEED,
        data,
        null,
          null,
          isFirst
      )
    }
    /**
     * Both error and fail produce FAILED; error keeps a thrown cause, while fail keeps the
     * unsuccessful okhttp3 response.
     */
    fun <T> error(t:Throwable):Response<T> {
      return Response(
        Statuses.FAILED,
        null,
        t,
          null,
          false
      )
    }
    fun <T> fail(response: okhttp3.Response):Response<T> {
      return Response(
        Statuses.FAILED,
        null,
        null,
          response,
          false
      )
    }
    fun <T> networkLost():Response<T> {
      return Response(
        Statuses.NO_CONNECTION,
        null,
        null,
          null,
          false
      )
    }


  }
}
