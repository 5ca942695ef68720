/*
 * Shared base for the app's screens: a subclass supplies only its layout, and onCreate inflates
 * it, wires the back and forward buttons to the shared AppOptions navigation, and records the
 * activity as current. onResume records it again, so AppOptions keeps pointing at whichever screen
 * is in front. Every subclass gets the same options menu, which opens file selection, user
 * parameters, an about dialog or the privacy policy page in a browser.
 */
package app.tracking;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.alvavo.passim.FileSelectionActivity;
import com.alvavo.passim.R;
import com.alvavo.passim.UserParamsActivity;
import com.alvavo.passim.core.AppOptions;

import browser.BrowserLauncher;

public abstract class BaseActivity extends AppCompatActivity {
  protected AppOptions options;
  protected Button forwardButton;
  protected Button backButton;

  /**
   * Layout id given to setContentView at the start of onCreate; it needs buttonBack and
   * buttonForward for the navigation buttons to be wired.
   */
  protected abstract int getLayoutResource();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(getLayoutResource());
    options = AppOptions.getInstance();
    // If the layout lacks a button, findViewById returns null and setting its listener throws; the
    // catch lets such a screen still open, and the registration below still runs.
    try {
      backButton = findViewById(R.id.buttonBack);
      forwardButton = findViewById(R.id.buttonForward);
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
    // Runs after the button wiring so it happens even when that fails; LocationService relies on
    // the current activity for its permission request and toasts.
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
      // Both dialog buttons close the dialog; the negative one also opens the website in a
      // browser.
      AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(R.string.about_title).setView(R.layout.dialog_about);
      builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
          dialog.cancel();
        }
      });
      builder.setNegativeButton("vendor.example", new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
          dialog.cancel();
          BrowserLauncher.open(BaseActivity.this, "https://vendor.example/");
        }
      });
      builder.show();
      return true;
    }
    if (id == R.id.action_privacy_policy) {
      BrowserLauncher.open(this, "https://vendor.example/privacy-policy/");
      return true;
    }
    // Ids not handled above go to the default handling.
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Registers again because another activity may have become current while this one was in the
    // background.
    options.setCurrentActivity(this);
  }
}
