/*
 * States a Response can report, from loading through connection and authentication failures.
 */
package com.ralrerex.android.data

enum class Statuses {
  LOADING,
  REFRESHING,
  EMPTY,
  SUCCEED,
  FAILED,
  NO_CONNECTION,
  NOT_AUTHENTICATED
}
