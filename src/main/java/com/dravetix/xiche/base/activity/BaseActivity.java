package com.dravetix.xiche.base.activity;

import androidx.activity.ComponentActivity;

/**
 * The app's screens: each is a lifecycle owner and keeps its ViewModels.
 */
public class BaseActivity extends ComponentActivity {
}
