package com.huawei.netopen.module.core.activity;

/**
 * Base of the screens that show account or network secrets.
 */
public abstract class SecureBaseActivity extends UIActivity {
}
