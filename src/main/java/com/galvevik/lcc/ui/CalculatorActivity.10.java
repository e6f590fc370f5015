package com.galvevik.lcc.ui;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import com.galvevik.lcc.R;
import com.galvevik.lcc.dto.ComparisonReportDTO;
import com.galvevik.lcc.remote.RemoteWebService;
import com.galvevik.lcc.util.ServiceEngUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CalculatorActivity extends AppCompatActivity {

    private Context context;
    private Resources resources;
    private Bundle calculatorInfoBundle;

    private ArrayList<ComparisonReportDTO> comparisonReportDTOArrayList;

    private void openImage(final String imgFileName) {
        try {
            // The file name is appended straight onto this path, so the folder_downloads string
            // must start and end with a path separator.
            String imagesPath = Environment.getExternalStorageDirectory().getAbsolutePath() + getString(R.string.folder_downloads);
            File imgFile = new File(imagesPath + imgFileName);

            // The authority is the package name plus ".com.galvevik.lcc.provider" and must match the
            // declared FileProvider authority. Otherwise getUriForFile throws
            // IllegalArgumentException, which the catch below only logs.
            Uri photoURI = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".com.galvevik.lcc.provider", imgFile);

            Intent intent = new Intent(Intent.ACTION_VIEW);

            // Temp permission for receiving app to read this file
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(photoURI, "image/*");
            startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void storeImages() {
        ImageStoreTask imageStoreTask = new ImageStoreTask();
        imageStoreTask.execute();
    }

    private class ImageStoreTask extends AsyncTask<Void, Void, Void> {

        private String filePath = "";
        private File destFile;

        public ImageStoreTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            Bitmap bitmap = BitmapFactory.decodeResource(CalculatorActivity.this.getResources(),
                    R.drawable.layout_illustration);
            File filepath = Environment.getExternalStorageDirectory();

            // Create a new folder in SD Card
            File dir = new File(filepath.getAbsolutePath() + "/com.galvevik.lcc/");
            // The result of mkdirs is ignored. If the folder can't be created, FileOutputStream
            // throws an IOException, which is caught below.
            dir.mkdirs();

            // Create a name for the saved image
            File file = new File(dir, "layout_illustration.png");

            try {
                OutputStream output = new FileOutputStream(file);
                // Compress into png format image at quality 100
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
                output.flush();
                output.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

        }
    }

    public void deleteFolder() {
        String filePath = Environment.getExternalStorageDirectory().toString() + getString(R.string.folder_downloads);
        File folder = new File(filePath);
        // This removes the whole folder_downloads directory, including any files openImage reads
        // from it.
        ServiceEngUtil.deleteDirectory(folder);
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // After the default back handling finishes this activity, CalculatorMainActivity is
        // started explicitly.
        Intent calMainInt = new Intent(CalculatorActivity.this, CalculatorMainActivity.class);
        startActivity(calMainInt);
        finish();

    }

    // Request code 1057 fetches the comparison report; 1058 (success) or 1059 (failure) goes to comparisonHandler
    private class ComparisonReportTask extends AsyncTask<Integer, Integer, Integer> {

        int result = 0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(Integer... params) {

            // Only 1057 does any work. Any other request code returns 0 unchanged.
            switch (params[0]) {
                case 1057:
                    try {
                        RemoteWebService remoteWebService = new RemoteWebService();
                        String reportCompUrl = resources.getString(R.string.app_url) + "elgi-comparison";
                        String strCompRep = remoteWebService.getComparisonReport(reportCompUrl,
                                calculatorInfoBundle).toString();
                        StringBuffer comparisonReportStrBuff = new StringBuffer(strCompRep);

                        JSONObject comparisonReportWholeJsonObj = new JSONObject(comparisonReportStrBuff.toString());
                        if (comparisonReportWholeJsonObj.has("status_code")) {

                            // getString turns a numeric 200 into "200", so the server can send the
                            // status code as either a number or a string.
                            if (comparisonReportWholeJsonObj.getString("status_code").equals("200")) {
                                // The list is replaced only on status "200". On any failure the
                                // list from an earlier run stays as it was.
                                comparisonReportDTOArrayList = new ArrayList<>();

                                // The key is spelled "lcc_comparision" as the response sends it.
                                // If it is missing, getJSONArray throws and the result becomes
                                // 1059.
                                JSONArray lccComparisonArr = comparisonReportWholeJsonObj.getJSONArray("lcc_comparision");
                                for (int report = 0; report < lccComparisonArr.length(); report++) {

                                    JSONObject comparisonSingleJsonObj = lccComparisonArr.getJSONObject(report);

                                    ComparisonReportDTO comparisonReportDTO = new ComparisonReportDTO();
                                    // optString gives "" for a missing field, so the DTO fields
                                    // are never null.
                                    comparisonReportDTO.setLifecycle_power_cost(comparisonSingleJsonObj.optString("lifecycle_power_cost"));
                                    comparisonReportDTO.setModel_no(comparisonSingleJsonObj.optString("model_no").trim());
                                    comparisonReportDTO.setRated_pressure(comparisonSingleJsonObj.optString("rated_pressure").trim());
                                    comparisonReportDTOArrayList.add(comparisonReportDTO);

                                }
                                // The result is 1058 even when the array is empty, leaving an
                                // empty list.
                                result = 1058;

                            } else {
                                result = 1059;
                            }

                        } else {
                            result = 1059;

                        }
                    } catch (Exception e) {
                        // Any network, null-response or JSON parse error becomes 1059.
                        result = 1059;
                    }
                    break;
                default:
                    break;
            }
            return result;
        }


        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);

            // This runs on the UI thread. The handler gets 1058, 1059 or 0 as the message's what.
            CalculatorActivity.this.comparisonHandler.sendEmptyMessage(result);

        }

    }


}
