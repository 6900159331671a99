package com.zenvafen.tictalktutor.view.ui.activity;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * @function 新浪微博的分享跳转界面
 */
public class WBShareActivity extends WBShareCallBackActivity {
}
