package com.galvevik.lcc.ui;

import android.content.res.Resources;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.galvevik.lcc.R;
import com.galvevik.lcc.remote.RemoteWebService;

public class ViewReport extends AppCompatActivity implements View.OnClickListener {

    private LottieAnimationView animationView;
    private Resources resources;

    /**
     * Runs the network call off the main thread. onPreExecute and onPostExecute run on the main
     * thread, so only they touch the animation view.
     */
    private class ComparisonReportTask extends AsyncTask<Integer, Integer, Integer> {

        int result = 0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (animationView != null) {
                animationView.setVisibility(View.VISIBLE);
                animationView.bringToFront();
            }
        }

        @Override
        protected Integer doInBackground(Integer... params) {
            // 1062: send the comparison request; 1063 on success, 1064 on failure
            switch (params[0]) {
                case 1062:
                    try {

                        RemoteWebService remoteWebService = new RemoteWebService();
                        String reportCompUrl = resources.getString(R.string.app_url) + "lcc-comparison-request";

                        remoteWebService.sendReport(reportCompUrl);
                        result = 1063;
                    } catch (Exception e) {
                        result = 1064;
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
            // Hidden whether the request succeeded or failed.
            if (animationView != null) {
                animationView.setVisibility(View.GONE);
            }
            // Receives 0 when the request code was not 1062.
            comparisonHandler.sendEmptyMessage(result);
        }
    }

}
