/*
 * Holds the survey session for the whole app: surveyor and route settings, e-mail addresses, the
 * activity that is currently shown and the name of the data file in use. navigateToNextScreen
 * moves through a fixed chain, Preparation to Recommendation to DateTimeCheck to GPSCheck to
 * Worker, and creates the data file just before Worker opens. After that, saveRecord appends one
 * UTF-16 line per stop to the file, and moveFileToUploads and sendEmail handle it after upload.
 * onCreate sets the static instance and the server client, so both are null until the Application
 * has been created.
 */
package com.alvavo.passim.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.alvavo.passim.DateTimeCheckActivity;
import com.alvavo.passim.GPSCheckActivity;
import com.alvavo.passim.PreparationActivity;
import com.alvavo.passim.R;
import com.alvavo.passim.RecommendationActivity;
import com.alvavo.passim.WorkerActivity;

import app.tracking.FileUploader;
import app.tracking.LocationService;
import app.tracking.RouteQuery;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AppOptions extends Application {

	private String primaryEmail;
	private String secondaryEmail;

	private String surveyorLogin;
	private String password;
	private String surveyorName;
	private String serverName;
	private String terminalStation;
	private RouteQuery routeInfo;

	private String lastFileName;
	private Activity currentActivity;

	/**
	 * Set in onCreate; getInstance returns null before that.
	 */
	public static AppOptions instance;
	/**
	 * Used by getLocationService to build the shared LocationService.
	 */
	private static Context appContext;

	private LocationService locationService;
	public FileUploader serverClient;

	/**
	 * Needs currentActivity to be set. FLAG_ACTIVITY_NEW_TASK is required because startActivity is
	 * called on the Application, not on an Activity; launch errors are printed and swallowed.
	 */
	private void launchActivity(final Class activityClass) {
		Intent intent = new Intent(currentActivity.getBaseContext(), activityClass);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			startActivity(intent);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public static AppOptions getInstance() {
		return instance;
	}
	
	public void setPassword(final String value) {
		password = value;
	}
	
	public void goBack() {
		currentActivity.onBackPressed();
	}

	/**
	 * Copies the file into the private uploads directory and then deletes the original, and
	 * returns false on an I/O error. The result of the delete is not checked.
	 */
	public boolean moveFileToUploads(String fileName) {
		try {
			File uploadedFileDir = getDir(getString(R.string.uploaded_files_dir), Context.MODE_PRIVATE);
			if (!uploadedFileDir.exists()) {
				uploadedFileDir.mkdir();
			}

			File oldFile = new File(getFilesDir(), fileName);
			FileUtils.copyFile(oldFile, new File(uploadedFileDir, fileName));
			oldFile.delete();
			return true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	public boolean createCsvFile() {
		// Builds a name of the form login_yyyy-MM-dd_HH-mm-ss.csv. It is stored in lastFileName
		// before the file is opened, so it changes even if creation fails; MODE_PRIVATE overwrites
		// a file of the same name.
		String time = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(new Date());
		this.lastFileName = this.getSurveyorLogin() + "_" + time + ".csv";
		try (FileOutputStream fileOutputStream = openFileOutput(this.lastFileName, Context.MODE_PRIVATE)) {
			// Fields are separated by tabs, and the header has no line end because each record
			// begins with its own "\r\n".
			String headers = "Date\tTime\tSurveyor's login\tSurveyor's name\tTerminal station\tRoute's #\tPassengers in\tPassengers out\tLatitude\tLongitude";
			// "UTF-16" puts a big-endian byte-order mark before the header, so the file starts with
			// it; the records that saveRecord appends are big-endian with no mark of their own.
			fileOutputStream.write(headers.getBytes("UTF-16"));
			return true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	public void navigateToNextScreen() {
		Class nextActivity;
		String currentActivityName = currentActivity.getClass().getSimpleName();
		// Screens are matched by simple class name. Preparation moves on only when its
		// validateAndSave returns true.
		if (currentActivityName.equals(PreparationActivity.class.getSimpleName())) {
			if (((PreparationActivity) currentActivity).validateAndSave()) {
				nextActivity = RecommendationActivity.class;
			} else {
				return;
			}
		} else if (currentActivityName.equals(RecommendationActivity.class.getSimpleName())) {
			nextActivity = DateTimeCheckActivity.class;
		} else if (currentActivityName.equals(DateTimeCheckActivity.class.getSimpleName())) {
			nextActivity = GPSCheckActivity.class;
		} else if (currentActivityName.equals(GPSCheckActivity.class.getSimpleName())) {
			// The data file is created before WorkerActivity opens, so saveRecord has a
			// lastFileName to append to.
			if (!createCsvFile()) {
				Toast.makeText(this, getString(R.string.create_file_error_message), Toast.LENGTH_SHORT).show();
				return;
			}

			nextActivity = WorkerActivity.class;
		} else {
			// other screens have no next screen
			return;
		}

		launchActivity(nextActivity);
	}

	/**
	 * Appends to lastFileName, which must have been set by createCsvFile, and needs routeInfo to
	 * be non-null. Date and time are taken once, so both fields come from the same moment.
	 */
	public boolean saveRecord(int passengersIn, int passengersOut, double latitude, double longitude) {
		try (FileOutputStream fileOutputStream = openFileOutput(this.lastFileName, Context.MODE_APPEND)) {
			Date currentDate = Calendar.getInstance().getTime();
			String csvRecord = "\r\n" + new SimpleDateFormat("yyyy-MM-dd").format(currentDate) + "\t"
					+ new SimpleDateFormat("HH:mm:ss").format(currentDate) + "\t" + this.getSurveyorLogin() + "\t"
					+ this.getSurveyorName() + "\t" + this.getTerminalStation() + "\t" + this.getRouteInfo().getNumber()
					+ "\t" + String.valueOf(passengersIn) + "\t" + String.valueOf(passengersOut) + "\t"
					+ String.valueOf(latitude) + "\t" + String.valueOf(longitude);
			// Big-endian with no mark, so the bytes match the mark written with the header.
			fileOutputStream.write(csvRecord.getBytes("UTF-16BE"));
			Toast.makeText(this, getString(R.string.file_save_success_message), Toast.LENGTH_SHORT).show();
			return true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * When sameFile is false, the subject carries "<OLD_FILE>" in place of the route number. The
	 * body carries the file name and the server client's baseUrl. Any exception is shown as a
	 * toast and gives false.
	 */
	public boolean sendEmail(String fileName, boolean sameFile) {
		try {
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { this.getPrimaryEmail(), this.getSecondaryEmail() });
			String subject;
			if (sameFile) {
				subject = String.format(
						getString(R.string.email_subject),
						this.getRouteInfo().getNumber(),
						new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Calendar.getInstance()
								.getTime()));
			} else {
				subject = String.format(getString(R.string.email_subject), "<OLD_FILE>",
						new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Calendar.getInstance().getTime()));
			}
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
			sendIntent.putExtra(Intent.EXTRA_TEXT,
					String.format(getString(R.string.email_body), fileName, serverClient.baseUrl));
			Intent chooser = Intent.createChooser(sendIntent, getString(R.string.hint_send_file));
			// The chooser is started from the Application context, so it needs a new task.
			chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(chooser);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, getString(R.string.file_sending_email_fail_message) + e.getLocalizedMessage(),
					Toast.LENGTH_SHORT).show();
		}
		return false;
	}

	public String getSecondaryEmail() {
		return secondaryEmail;
	}

	public Activity getCurrentActivity() {
		return currentActivity;
	}

	public RouteQuery getRouteInfo() {
		return routeInfo;
	}

	/**
	 * Created lazily on first use and then shared, so every activity adds and removes its
	 * listeners on the same instance.
	 */
	public LocationService getLocationService() {
		if (locationService == null) {
			locationService = new LocationService(appContext);
		}
		return locationService;
	}

	public String getLastFileName() {
		return lastFileName;
	}

	public String getServerName() {
		return serverName;
	}

	public String getTerminalStation() {
		return terminalStation;
	}

	public String getPrimaryEmail() {
		return primaryEmail;
	}

	public String getSurveyorLogin() {
		return surveyorLogin;
	}

	public String getSurveyorName() {
		return surveyorName;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		String serverName;
		// On first run the default server name is written to the preferences, so later launches
		// read the stored value; the local serverName shadows the field, which is left unchanged.
		SharedPreferences settings = getSharedPreferences("PassimPrefsFile", MODE_PRIVATE);
		if (settings.contains(getString(R.string.server_name))) {
			serverName = settings.getString(getString(R.string.server_name), "");
		} else {
			SharedPreferences.Editor editor = settings.edit();
			editor.putString(getString(R.string.server_name), getString(R.string.default_server_name));
			editor.commit();
			serverName = getString(R.string.default_server_name);
		}
		serverClient = new FileUploader(serverName);
		instance = this;
		appContext = getApplicationContext();
	}

	public String getPassword() {
		return password;
	}

	public void setSecondaryEmail(String secondaryEmail) {
		this.secondaryEmail = secondaryEmail;
	}

	public void setCurrentActivity(Activity currentActivity) {
		this.currentActivity = currentActivity;
	}

	public void setRouteInfo(RouteQuery routeInfo) {
		this.routeInfo = routeInfo;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public void setTerminalStation(String terminalStation) {
		this.terminalStation = terminalStation;
	}

	public void setPrimaryEmail(String primaryEmail) {
		this.primaryEmail = primaryEmail;
	}

	public void setSurveyorLogin(String surveyorLogin) {
		this.surveyorLogin = surveyorLogin;
	}

	public void setSurveyorName(String surveyorName) {
		this.surveyorName = surveyorName;
	}

}
