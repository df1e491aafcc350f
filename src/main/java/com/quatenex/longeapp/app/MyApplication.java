/*
 * An Application subclass with no members, adding no behavior.
 */
package com.quatenex.longeapp.app;

import android.app.Application;

public class MyApplication extends Application
{

}
