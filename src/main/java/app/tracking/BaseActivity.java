package app.tracking;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.alvavo.passim.FileSelectionActivity;
import com.alvavo.passim.R;
import com.alvavo.passim.UserParamsActivity;
import com.alvavo.passim.core.AppOptions;

import web.BrowserLauncher;

/**
 * Base screen that wires the back and forward buttons to AppOptions navigation and registers
 * itself as the current activity.
 */
public abstract class BaseActivity extends k.d_2 {
  protected AppOptions options;
  protected Button forwardButton;
  protected Button backButton;

  protected abstract int getLayoutResource();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(getLayoutResource());
    options = AppOptions.getInstance();
    // Layouts without the back or forward buttons make findViewById return null; the exception
    // that follows is swallowed, so such screens simply have no navigation buttons.
    try {
      backButton = (Button) findViewById(R.id.buttonBack);
      forwardButton = (Button) findViewById(R.id.buttonForward);
      backButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          options.goBack();
        }
      }
      );
      forwardButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          options.navigateToNextScreen();
        }
      }
      );
    } catch (Exception e) {

    }
    // This runs after the button setup even when that setup fails, so the activity is always
    // registered with AppOptions.
    options.setCurrentActivity(this);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_initial, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Handle action bar item clicks here.
    int id = item.getItemId();

    if (id == R.id.action_file_selection) {
      startActivity(new Intent(this, FileSelectionActivity.class));
      return true;
    }
    if (id == R.id.action_user_params) {
      startActivity(new Intent(this, UserParamsActivity.class));
      return true;
    }
    if (id == R.id.action_about) {
      // The about dialog has an OK button that closes it and a second button that closes it and
      // opens the vendor site.
      k.c_2.a_2 builder = new k.c_2.a_2(this).p(R.string.about_title).r(R.layout.dialog_about);
      builder.o("OK", new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
          dialog.cancel();
        }
      });
      builder.l("vendor.example", new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
          dialog.cancel();
          BrowserLauncher.openUrl(BaseActivity.this, "https://vendor.example/");
        }
      });
      builder.s();
      return true;
    }
    if (id == R.id.action_privacy_policy) {
      BrowserLauncher.openUrl(this, "https://vendor.example/privacy-policy/");
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onResume() {
    super.onResume();
    // This is set again on resume so that returning to this screen makes it the current activity
    // for AppOptions.
    options.setCurrentActivity(this);
  }
}
