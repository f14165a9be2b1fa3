/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.torrelix.operation.common.brocast;

public class MyReceiver {
}
