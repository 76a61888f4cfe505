package com.velsavex.bussiness.runtimepermissions;

/**
 * Possible states of a permission. NOT_FOUND is the one outcome beyond granted and denied.
 */
enum Permissions
{
  /**
   * Permission has been granted.
   */
  GRANTED,

  /**
   * Permission has been denied.
   */
  DENIED,

  NOT_FOUND
}
