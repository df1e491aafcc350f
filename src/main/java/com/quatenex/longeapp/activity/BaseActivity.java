package com.quatenex.longeapp.activity;

import android.app.Activity;

/**
 * ClassName: BaseActivity.java<br>
 * ClassFunction: 基类<br>
 */
public class BaseActivity extends Activity {
}
