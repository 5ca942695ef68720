/*
 * Lists the app's files in two tabs, not uploaded ones from the files directory and uploaded ones
 * from a private directory named by a string resource, and lets the user upload or delete the
 * selected file. The two name lists are the same objects the list adapters display, so each add or
 * remove is followed by refreshAdapters. The selected names, with "" meaning nothing selected, and
 * currentTab are shared by the click handlers and decide which file a button acts on; buttons are
 * enabled on selection and disabled again after an action.
 */
package com.alvavo.passim;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TabHost;

import app.tracking.BaseActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;
import cz.msebera.android.httpclient.Header;
import dialog.DialogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileSelectionActivity extends BaseActivity {

    private TabHost tabHost;

    private ListView generatedFilesList;
    private ArrayAdapter<String> generatedAdapter;
    private String selectedGeneratedFile;
    private List<String> generatedFiles;

    private ListView uploadedFilesList;
    private ArrayAdapter<String> uploadedAdapter;
    private String selectedUploadedFile;
    private List<String> uploadedFiles;

    private int currentTab;

    private Button uploadButton;
    private Button deleteButton;

    private ProgressDialog progressDialog;

    /**
     * Builds fresh name lists from both directories; it has to run before the adapters are
     * created, because they wrap the list objects assigned here.
     */
    private void loadFileLists() {
        generatedFiles = new ArrayList<String>();
        uploadedFiles = new ArrayList<String>();

        File filesDir = getFilesDir();
        File[] allFiles = filesDir.listFiles();
        for (int i = 0; i < allFiles.length; i++) {
            // Directories are skipped, so only plain files count as not uploaded.
            if (!allFiles[i].isDirectory()) {
                generatedFiles.add(allFiles[i].getName());
            }
        }

        // The same getDir call is used when deleting from the uploaded tab, so listing and
        // deleting work on one directory.
        File uploadsDir = getDir(getString(R.string.uploaded_files_dir), Context.MODE_PRIVATE);

        if (uploadsDir.exists()) {
            File[] uploadedFileArray = uploadsDir.listFiles();
            // Unlike the files directory above, entries here are not filtered for directories.
            for (int i = 0; i < uploadedFileArray.length; i++) {
                uploadedFiles.add(uploadedFileArray[i].getName());
            }
        }
    }

    /**
     * Both adapters are notified because an upload moves a name from one list to the other.
     */
    private void refreshAdapters() {
        ((ArrayAdapter<String>) generatedFilesList.getAdapter())
                .notifyDataSetChanged();

        ((ArrayAdapter<String>) uploadedFilesList.getAdapter())
                .notifyDataSetChanged();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_file_selection;
    }

    /**
     * Uploads the named file from the files directory with the login and password from options;
     * the progress dialog is assigned in onStart and dismissed in onFinish, so it covers the whole
     * request.
     */
    public void uploadFile(final String fileName) {
        options.serverClient.upload(options.getSurveyorLogin(), options.getPassword(),
                new File(getBaseContext().getFilesDir() + File.separator + fileName), new AsyncHttpResponseHandler() {

                    @Override
                    public void onStart() {
                        progressDialog = ProgressDialog.show(FileSelectionActivity.this, getResources().getString(R.string.file_uploading_progress_message_title),
                                getResources().getString(R.string.file_uploading_progress_message), true);
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        // On success the email is sent and the file moved through options; the
                        // in-memory lists are then changed to match, so the view updates without
                        // reading the directories again.
                        options.sendEmail(fileName, false);
                        options.moveFileToUploads(fileName);

                        generatedFiles.remove(fileName);
                        uploadedFiles.add(fileName);
                        // Clearing the selection makes the button handlers ignore clicks until a
                        // new item is picked, and both buttons are disabled.
                        selectedGeneratedFile = "";

                        refreshAdapters();
                        deleteButton.setEnabled(false);
                        uploadButton.setEnabled(false);
                    }

                    @Override
                    public void onFailure(final int statusCode, Header[] headers, final byte[] responseBody, final Throwable error) {

                        // A null response body is taken to mean no connection was made; any other
                        // failure gets the server failure message.
                        String message = responseBody == null ? options.serverClient.getNoInternetMessage(FileSelectionActivity.this) : options.serverClient.getServerFailMessage(FileSelectionActivity.this);

                        AlertDialog.Builder builder = new AlertDialog.Builder(FileSelectionActivity.this)
                                .setTitle(R.string.application_error)
                                .setMessage(message);

                        builder.setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int id) {
                                        dialog.cancel();
                                    }
                                });

                        // The Details button opens a second dialog with the status code, the raw
                        // response body or "[null]", and the error message.
                        builder.setNegativeButton("Details",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();

                                        String body = responseBody != null ? new String(responseBody) : "[null]";
                                        String errorMessage = "statusCode=" + statusCode + "\n\nresponseBody=" + body + "\n\nerror=" + error.getMessage() + "\n\n";
                                        DialogUtil.showMessage(FileSelectionActivity.this, errorMessage, null);
                                    }
                                });
                        builder.show();
                    }

                    @Override
                    public void onFinish() {
                        progressDialog.dismiss();
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        uploadButton = findViewById(R.id.uploadFileButton);
        deleteButton = findViewById(R.id.deleteFileButton);

        // Buttons start disabled and the selections start as empty strings, which the click
        // handlers test, so they must be non-null before any click.
        uploadButton.setEnabled(false);
        deleteButton.setEnabled(false);

        selectedGeneratedFile = "";
        selectedUploadedFile = "";

        tabHost = findViewById(R.id.tabHost);
        // setup() has to be called before adding tabs to a TabHost taken from the layout.
        tabHost.setup();

        // Tab 0 is the not-uploaded list and tab 1 the uploaded list; the tab change and delete
        // handlers rely on this order.
        TabHost.TabSpec spec1 = tabHost.newTabSpec(getResources().getString(R.string.not_uploaded_files));
        spec1.setContent(R.id.generatedFilesLinearLayout);
        spec1.setIndicator(getResources().getString(R.string.not_uploaded_files));
        tabHost.addTab(spec1);

        TabHost.TabSpec spec2 = tabHost.newTabSpec(getResources().getString(R.string.uploaded_files));
        spec2.setContent(R.id.uploadedFilesLinearLayout);
        spec2.setIndicator(getResources().getString(R.string.uploaded_files));
        tabHost.addTab(spec2);

        loadFileLists();

        // Each adapter keeps the list object passed here, so later changes to generatedFiles and
        // uploadedFiles show after notifyDataSetChanged.
        generatedAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, android.R.id.text1, generatedFiles);
        uploadedAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, android.R.id.text1, uploadedFiles);

        generatedFilesList = findViewById(R.id.generatedFilesListView);

        generatedFilesList.setAdapter(generatedAdapter);
        generatedFilesList.setSelector(android.R.color.holo_blue_light);
        generatedFilesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a not-uploaded file enables both actions.
                selectedGeneratedFile = (String) generatedFilesList.getItemAtPosition(position);

                deleteButton.setEnabled(true);
                uploadButton.setEnabled(true);
            }
        });

        uploadedFilesList = findViewById(R.id.uploadedFilesListView);

        uploadedFilesList.setAdapter(uploadedAdapter);
        uploadedFilesList.setSelector(android.R.color.holo_blue_light);
        uploadedFilesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uploaded files can only be deleted, so only the delete button is enabled.
                selectedUploadedFile = (String) uploadedFilesList.getItemAtPosition(position);

                deleteButton.setEnabled(true);
            }
        });

        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String pTabId) {
                // currentTab stays 0, its default, until the first tab change, which matches the
                // first tab shown. Returning to tab 0 enables upload even with no selection; the
                // click handler then returns early on the empty name.
                currentTab = tabHost.getCurrentTab();
                if (currentTab == 0) {
                    uploadButton.setEnabled(true);
                    uploadButton.setVisibility(View.VISIBLE);
                } else if (currentTab == 1) {
                    uploadButton.setEnabled(false);
                    uploadButton.setVisibility(View.INVISIBLE);
                }
            }
        });

        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedGeneratedFile.length() == 0) {
                    return;
                }

                uploadFile(selectedGeneratedFile);
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list and directory used depend on the current tab; the other tab's selection
                // is kept but ignored.
                if (currentTab == 0) {
                    if (selectedGeneratedFile.length() <= 0) {
                        return;
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(FileSelectionActivity.this)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setTitle(getString(R.string.file_delete)).setMessage(getString(R.string.file_delete_confirmation));

                    builder.setPositiveButton(getString(R.string.yes),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Deletes from getFilesDir, the directory loadFileLists
                                    // listed; the list entry is then removed and the selection
                                    // cleared.
                                    new File(getFilesDir(), selectedGeneratedFile).delete();

                                    generatedFiles.remove(selectedGeneratedFile);
                                    selectedGeneratedFile = "";

                                    deleteButton.setEnabled(false);
                                    uploadButton.setEnabled(false);

                                    refreshAdapters();
                                }
                            }).setNegativeButton(getString(R.string.no), null).show();

                } else {
                    if (selectedUploadedFile.length() <= 0) {
                        return;
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(FileSelectionActivity.this)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setTitle(getString(R.string.file_delete)).setMessage(getString(R.string.file_delete_confirmation));

                    builder.setPositiveButton(getString(R.string.yes),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    File filesDir = getDir(getString(R.string.uploaded_files_dir), Context.MODE_PRIVATE);

                                    new File(filesDir, selectedUploadedFile).delete();

                                    uploadedFiles.remove(selectedUploadedFile);
                                    selectedUploadedFile = "";

                                    refreshAdapters();

                                    // The upload button is not touched here, as it is hidden and
                                    // disabled on the uploaded tab.
                                    deleteButton.setEnabled(false);
                                }
                            }).setNegativeButton(getString(R.string.no), null).show();

                }

            }
        });
    }
}
