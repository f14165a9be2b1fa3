package com.torrelix.operation.module.collect.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;

import com.torrelix.operation.module.collect.view.fragment.CollectFragment;
import com.torrelix.operations.R;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * @ModuleDescription:  采集模块
 */
public class CollectActivity extends RxAppCompatActivity {

  private CollectFragment collectFragment;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_collect);
    // After recreation the restored fragment is kept; a new one is added only on a first start.
    collectFragment = (CollectFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_content);
    if (collectFragment == null) {
      collectFragment = new CollectFragment();
      getSupportFragmentManager().beginTransaction()
          .add(R.id.fragment_content, collectFragment)
          .commit();
    }
    // The fragment keeps this activity so it can call closeActivity when it decides to leave.
    collectFragment.setActivity(this);
  }

  public void closeActivity() {
    finish();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back goes to the fragment, which decides whether to close; every other key goes on to super.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      collectFragment.onBackPressed();
      return false;
    }
    return super.onKeyDown(keyCode, event);
  }

}
