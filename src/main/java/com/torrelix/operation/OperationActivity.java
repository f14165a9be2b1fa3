/*
 * Declares an Activity subclass that adds no behavior of its own.
 */
package com.torrelix.operation;

import android.app.Activity;

public class OperationActivity extends Activity {
}
