/*
 * Runs the passenger-count screen of a route survey. Location fixes arrive through the
 * LocationCallback methods and fill latitude and longitude, while the GPS and network flags drive
 * the indicator colours and which buttons are enabled. Pressing Stop freezes the coordinates, the
 * plus and minus buttons change the counts, and Save hands one record to options.saveRecord and
 * resets the counts. Finishing the route uploads the current file and returns to
 * PreparationActivity. Every handler runs on the UI thread and shares these fields, so the enabled
 * state of the buttons is kept in step by hand in each of them.
 */
package com.alvavo.passim;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.tracking.BaseActivity;
import app.tracking.LocationCallback;
import app.tracking.LocationService;

import java.io.File;

import com.loopj.android.http.AsyncHttpResponseHandler;
import cz.msebera.android.httpclient.Header;
import dialog.DialogUtil;

public class WorkerActivity extends BaseActivity implements LocationCallback {
	private TextView passengersInText;
	private TextView passengersOutText;
	private Button routeStoppedButton;
	private ProgressDialog progressDialog;

	private Button passengersInMinusButton;
	private Button passengersInPlusButton;
	private Button passengersOutMinusButton;
	private Button passengersOutPlusButton;
	private Button cancelButton;
	private Button saveButton;
	private Button finishRouteButton;

	private ImageView gpsIndicator;
	private ImageView networkIndicator;
	private boolean gpsFixed;
	private boolean networkFixed;

	/**
	 * Counts of the current stop; the minus handlers never let them go below zero.
	 */
	private int passengersIn = 0;
	private int passengersOut = 0;
	/**
	 * True from a press of Stop until Save or Cancel; while set, onLocationChanged leaves the
	 * coordinates as they were at the stop.
	 */
	private boolean routeStopped = false;
	/**
	 * -1 in both coordinates marks "no location known yet", and the handlers test this value
	 * before enabling Stop or writing a record.
	 */
	private double latitude = -1;
	private double longitude = -1;

	/**
	 * Acts only when both GPS and network are lost, and then clears the known location. Outside a
	 * stop it also blanks the coordinate text and disables Stop and Save; during a stop only Stop
	 * is disabled and Save keeps its state.
	 */
	private void refreshLocationButtons() {
		if (!networkFixed && !gpsFixed) {
			Toast.makeText(this, getString(R.string.geolocation_disabled), Toast.LENGTH_SHORT).show();
			latitude = -1;
			longitude = -1;
			if (!routeStopped) {
				((TextView) findViewById(R.id.currentCoordinatesTextView)).setText("");
				routeStoppedButton.setEnabled(false);
				saveButton.setEnabled(false);
			} else {
				routeStoppedButton.setEnabled(false);
			}
		}
	}

	/**
	 * FLAG_ACTIVITY_CLEAR_TOP reuses an existing PreparationActivity in the task and finishes the
	 * activities above it, this one included, instead of stacking a new copy.
	 */
	private void openPreparation() {
		Intent intent = new Intent(this, PreparationActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	/**
	 * Same as openPreparation, but passes the uploaded file's name under the "send" extra.
	 */
	private void openPreparationWithSend(String fileName) {
		Intent intent = new Intent(this, PreparationActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("send", fileName);
		startActivity(intent);
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_worker;
	}

	@Override
	public void onNetworkDisabled() {
		networkFixed = false;
		refreshLocationButtons();
		networkIndicator.setBackgroundColor(Color.RED);
	}

	/**
	 * The file is read from the app's internal files directory under the given name. Only
	 * onSuccess moves it to the uploads directory, so after a failure it stays where it was.
	 */
	public void uploadFile(final String lastFileName) {
		options.serverClient.upload(options.getSurveyorLogin(),
				options.getPassword(),
				new File(getBaseContext().getFilesDir() + File.separator + lastFileName),
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						options.moveFileToUploads(lastFileName);
						openPreparationWithSend(lastFileName);
					}

					// The progress dialog created here is dismissed in onFinish, which the library
					// calls after either onSuccess or onFailure.
					@Override
					public void onStart() {
						progressDialog = ProgressDialog.show(
								WorkerActivity.this,
								getResources().getString(R.string.file_uploading_progress_message_title),
								getResources().getString(R.string.file_uploading_progress_message),
								true);
					}

					@Override
					public void onFinish() {
						progressDialog.dismiss();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, final byte[] responseBody, final Throwable error) {
						// A null body is treated as no connection, and any server reply as a
						// server error.
						String errorMessage;
						if (responseBody == null) {
							errorMessage = options.serverClient.getNoInternetMessage(WorkerActivity.this);
						} else {
							errorMessage = options.serverClient.getServerFailMessage(WorkerActivity.this);
						}

						AlertDialog.Builder alert = new AlertDialog.Builder(WorkerActivity.this)
								.setTitle(R.string.application_error)
								.setMessage(errorMessage);
						// Both buttons lead back to PreparationActivity; Details first shows the
						// status code, body and error text.
						alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
								openPreparation();
							}
						});
						alert.setNegativeButton("Details", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
								String body = (responseBody != null) ? new String(responseBody) : "[null]";
								String message = "statusCode=" + statusCode + "\n\nresponseBody=" + body + "\n\nerror=" + error.getMessage() + "\n\n";
								DialogUtil.showMessage(WorkerActivity.this, message, new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int which) {
										openPreparation();
									}
								});
							}
						});
						alert.show();
					}
				});
	}

	@Override
	public void onGpsDisabled() {
		gpsFixed = false;
		refreshLocationButtons();
		gpsIndicator.setBackgroundColor(Color.RED);
	}

	@Override
	public void onGpsEnabled() {
		gpsIndicator.setBackgroundColor(Color.GREEN);
		gpsFixed = true;
		// GPS coming back does not re-enable Stop while a stop is already in progress, because the
		// stop's coordinates must stay fixed until save or cancel, nor before a location is known.
		if (!routeStopped && latitude != -1 && longitude != -1) {
			routeStoppedButton.setEnabled(true);
		}
	}

	@Override
	public void onNetworkEnabled() {
		networkFixed = true;
		networkIndicator.setBackgroundColor(Color.GREEN);
	}

	@Override
	public void onBackPressed() {
		// Asks before leaving, because finishing this screen ends data entry for the route.
		new AlertDialog.Builder(this)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle(getString(R.string.quit))
				.setMessage(getString(R.string.quit_confirmation))
				.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						WorkerActivity.this.finish();
					}

				}).setNegativeButton(getString(R.string.no), null).show();
	}

	/**
	 * Shared click handler for the four count buttons; it picks the counter from the button id.
	 * Example: with in=1, out=0 and no stop, a press on in-minus gives 0 and 0, so Cancel is
	 * disabled.
	 */
	public void onChangePassengersCountClick(View v) {
		switch (v.getId()) {
		case R.id.passengersOutMinusButton:
			if (passengersOut > 0) {
				passengersOut--;
			}
			break;
		case R.id.passengersOutPlusButton:
			passengersOut++;
			break;
		case R.id.passengersInMinusButton:
			if (passengersIn > 0) {
				passengersIn--;
			}
			break;
		case R.id.passengersInPlusButton:
			passengersIn++;
			break;
		}

		passengersInText.setText(String.valueOf(passengersIn));
		passengersOutText.setText(String.valueOf(passengersOut));

		// Cancel has something to undo only when a count is non-zero or a stop is pending.
		this.cancelButton.setEnabled((passengersIn != 0) || (passengersOut != 0) || this.routeStopped);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		passengersInText = findViewById(R.id.passengersInTextView);
		passengersOutText = findViewById(R.id.passengersOutTextView);

		routeStoppedButton = findViewById(R.id.routeTaxiStoppedButton);
		passengersInMinusButton = findViewById(R.id.passengersInMinusButton);
		passengersInPlusButton = findViewById(R.id.passengersInPlusButton);
		passengersOutMinusButton = findViewById(R.id.passengersOutMinusButton);
		passengersOutPlusButton = findViewById(R.id.passengersOutPlusButton);

		cancelButton = findViewById(R.id.cancelButton);
		saveButton = findViewById(R.id.saveButton);
		finishRouteButton = findViewById(R.id.finishRouteButton);

		gpsIndicator = findViewById(R.id.satelliteImageView);
		networkIndicator = findViewById(R.id.networkImageView);

		// Both indicators start red and every action button starts disabled; they change only
		// through location callbacks and the click handlers.
		gpsFixed = false;
		networkFixed = false;
		gpsIndicator.setBackgroundColor(Color.RED);
		networkIndicator.setBackgroundColor(Color.RED);

		cancelButton.setEnabled(false);
		saveButton.setEnabled(false);
		routeStoppedButton.setEnabled(false);

		passengersInText.setText(String.valueOf(passengersIn));
		passengersOutText.setText(String.valueOf(passengersOut));

		routeStoppedButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Pressing Stop fixes the stop's coordinates, and Save becomes available.
				routeStopped = true;
				saveButton.setEnabled(true);
				routeStoppedButton.setEnabled(false);
				cancelButton.setEnabled(true);
			}
		});

		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Discards the counts; if a stop was pending, it ends, and Stop comes back only
				// when a location is known.
				passengersIn = 0;
				passengersOut = 0;
				passengersInText.setText(String.valueOf(passengersIn));
				passengersOutText.setText(String.valueOf(passengersOut));
				cancelButton.setEnabled(false);

				if (routeStopped) {
					routeStopped = false;
					routeStoppedButton.setEnabled(latitude != -1 && longitude != -1);
					saveButton.setEnabled(false);
				}
			}
		});

		saveButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Without a known location nothing is written, but the counts are still reset
				// below.
				if (latitude != -1 && longitude != -1) {
					options.saveRecord(passengersIn, passengersOut, latitude, longitude);
				}
				passengersIn = 0;
				passengersOut = 0;
				passengersInText.setText(String.valueOf(passengersIn));
				passengersOutText.setText(String.valueOf(passengersOut));
				cancelButton.setEnabled(false);

				routeStopped = false;
				// Stop is re-enabled here and then disabled again below when no location is known.
				routeStoppedButton.setEnabled(true);

				saveButton.setEnabled(false);
				if (latitude == -1 && longitude == -1) {
					((TextView) findViewById(R.id.currentCoordinatesTextView)).setText("");
					routeStoppedButton.setEnabled(false);
				}
			}
		});
		finishRouteButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(WorkerActivity.this)
						.setIcon(android.R.drawable.ic_dialog_alert)
						.setTitle(getString(R.string.route_ending))
						.setMessage(getString(R.string.route_ending_confirmation))
						.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Uploads whatever file name options currently holds as its last
								// file.
								WorkerActivity.this.uploadFile(options.getLastFileName());
							}

						}).setNegativeButton(getString(R.string.no), null).show();
			}
		});

		// Registered here and removed in onDestroy, so location callbacks reach this screen only
		// while it exists.
		options.getLocationService().addListener(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		options.getLocationService().removeListener(this);
	}

	@Override
	public void onLocationChanged(Location location) {
		// Coordinates follow the device only outside a stop; during a stop the accuracy text is
		// not updated either.
		if (!routeStopped) {
			latitude = location.getLatitude();
			longitude = location.getLongitude();

			((TextView) findViewById(R.id.currentCoordinatesTextView)).setText(String.valueOf(latitude) + " " + String.valueOf(longitude) + "\n" + getString(R.string.geolocation_accuracy) + " " + location.getAccuracy());
			if (!routeStoppedButton.isEnabled()) {
				routeStoppedButton.setEnabled(true);
			}
		}

		// A fix from a provider also marks it available and turns its indicator green, even if no
		// enable callback came first.
		String provider = location.getProvider();
		if (provider.equals(LocationManager.GPS_PROVIDER)) {
			if (!gpsFixed) {
				gpsFixed = true;
				gpsIndicator.setBackgroundColor(Color.GREEN);
			}
		} else if (provider.equals(LocationManager.NETWORK_PROVIDER)) {
			if (!networkFixed) {
				networkFixed = true;
				networkIndicator.setBackgroundColor(Color.GREEN);
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		switch (requestCode) {
		// Only the fine-location request code is handled; others are ignored.
		case LocationService.MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION: {
			// An empty result array, which comes from a cancelled request, counts as denied.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				options.getLocationService().onPermissionGranted();
			} else {
				Toast.makeText(options.getCurrentActivity(), "Permission denied", Toast.LENGTH_SHORT).show();
			}
			return;
		}
		}
	}

	@Override
	public void onResume() {
		// Only the text is cleared here. The stored coordinates stay, and the text returns on the
		// next update outside a stop.
		super.onResume();
		((TextView) findViewById(R.id.currentCoordinatesTextView)).setText("");
	}

}
