/*
 * Shows an account photo and a user photo downloaded from the gallery path of the server
 * configured in the application context, and on request swaps the account photo for a patent photo
 * with its label text. onCreate copies the image paths and the patent text from the launching
 * Intent's extras into fields, then findAndInitViews handles each path. An empty path shows the
 * default drawable. Otherwise an AsyncTask downloads and decodes the image off the UI thread and
 * posts the bitmap into its ImageView. Each download URL is getUrlBase() followed by the relative
 * path from the extras.
 */
package com.renvatro.android.vigicontrol.features.picture;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvatro.android.vigicontrol.R;
import com.renvatro.android.vigicontrol.application.RenvaTroApplication;
import com.renvatro.android.vigicontrol.features.base.RenvaTroActivity;
import com.renvatro.android.vigicontrol.features.log.domain.repository.LogRepository;

import java.io.InputStream;
import java.net.URL;
import java.util.Objects;

public class PictureActivity extends RenvaTroActivity {

    public static final String ACCOUNT_PHOTO = "PHOTO_ACCOUNT";
    public static final String ACCOUNT_USER_PHOTO_PATENT = "ACCOUNT_USER_PHOTO_PATENT";
    public static final String ACCOUNT_USER_PHOTO = "ACCOUNT_USER_PHOTO";
    public static final String ACCOUNT_USER_PATENT = "ACCOUNT_USER_PATENT";

    /**
     * Each field stays "" when its extra is absent, and later code reads "" as "no image": it
     * shows the default drawable instead of downloading.
     */
    private String photoPath = "";
    private String patentPath = "";
    private String patent = "";
    private String photoPathUser = "";

    private String urlBase = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture);


        // getString returns null for a missing key, so each field is overwritten only when its key
        // was supplied with a non-null value.
        if (getIntent().getExtras() != null) {

            if (!Objects.equals(getIntent().getExtras().getString(ACCOUNT_PHOTO), null)) {
                photoPath = getIntent().getExtras().getString(ACCOUNT_PHOTO);
            }

            if (!Objects.equals(getIntent().getExtras().getString(ACCOUNT_USER_PHOTO), null)) {
                photoPathUser = getIntent().getExtras().getString(ACCOUNT_USER_PHOTO);
            }

            if (!Objects.equals(getIntent().getExtras().getString(ACCOUNT_USER_PHOTO_PATENT), null)) {
                patentPath = getIntent().getExtras().getString(ACCOUNT_USER_PHOTO_PATENT);
            }

            if (!Objects.equals(getIntent().getExtras().getString(ACCOUNT_USER_PATENT), null)) {
                patent = getIntent().getExtras().getString(ACCOUNT_USER_PATENT);
            }

        }

        findAndInitViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void findAndInitViews() {

        setBackgroundImage();

        if (Objects.equals(photoPath, "")) {
            ImageView ivAccount = findViewById(R.id.accountPic);
            ivAccount.setImageResource(R.drawable.ic_default_photo);
        } else {
            // The view keeps what it showed before until the download finishes and onPostExecute
            // sets the bitmap.
            new DownloadImageTask((ImageView) findViewById(R.id.accountPic))
                    .execute(getUrlBase() + photoPath);
        }

        if (Objects.equals(photoPathUser, "")) {
            // Only the missing user photo is announced with a toast; a missing account photo falls
            // back to the default drawable silently.
            Toast.makeText(PictureActivity.this, R.string.no_user_photo, Toast.LENGTH_LONG).show();

            ImageView ivUser = findViewById(R.id.accountUserPic);
            ivUser.setImageResource(R.drawable.ic_default_photo);
        } else {
            new DownloadUserImageTask((ImageView) findViewById(R.id.accountUserPic))
                    .execute(getUrlBase() + photoPathUser);
        }
    }

    /*
     *
     *
     * Buttons
     * */

    public void SwitchPicture(final View view) {

        final Button btnSwitch = findViewById(R.id.btnSwitchPicture);
        btnSwitch.setVisibility(View.GONE);

        TextView patente = findViewById(R.id.lblPatente);
        patente.setText(patent);
        patente.setVisibility(View.VISIBLE);

        if (Objects.equals(patentPath, "")) {
            ImageView ivPatent = findViewById(R.id.accountPic);
            ivPatent.setImageResource(R.drawable.ic_default_photo);
        } else {
            new DownloadImageTask((ImageView) findViewById(R.id.accountPic))
                    .execute(getUrlBase() + patentPath);
        }

    }

    //Background task that downloads the account image
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {

        ImageView bmImage;

        public DownloadImageTask(ImageView bmImage) {
            this.bmImage = bmImage;
        }

        /**
         * Runs off the UI thread and reads only urls[0]. A malformed URL or an I/O failure is
         * logged and yields null, and decodeStream also returns null for data it cannot decode.
         * Try-with-resources closes the stream in every case.
         */
        protected Bitmap doInBackground(String... urls) {
            String urlDisplay = urls[0];
            Bitmap bitmap = null;
            try (InputStream in = new URL(urlDisplay).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                LogRepository.addLog("Error al obtener imagen de la cuenta");
                e.printStackTrace();
            }
            return bitmap;
        }

        /**
         * Runs on the UI thread after doInBackground. A null result clears the ImageView rather
         * than restoring the default drawable.
         */
        protected void onPostExecute(Bitmap result) {
            bmImage.setImageBitmap(result);
        }
    }

    //Background task that downloads the user image
    private class DownloadUserImageTask extends AsyncTask<String, Void, Bitmap> {

        ImageView bmImage;

        public DownloadUserImageTask(ImageView bmImage) {
            this.bmImage = bmImage;
        }

        /**
         * Same download and decode steps as DownloadImageTask, with a different log message, for
         * the user photo.
         */
        protected Bitmap doInBackground(String... urls) {
            String urlDisplay = urls[0];
            Bitmap bitmap = null;
            try (InputStream in = new URL(urlDisplay).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                LogRepository.addLog("Error al obtener imagen del usuario");
                e.printStackTrace();
            }
            return bitmap;
        }

        protected void onPostExecute(Bitmap result) {
            bmImage.setImageBitmap(result);
        }
    }

    private String getUrlBase() {
        String protocol = RenvaTroApplication.getAppContext()
                .getProtocol();
        String port = String.valueOf(RenvaTroApplication.getAppContext()
                .getPort());
        return this.urlBase = protocol + "://" + RenvaTroApplication.getAppContext()
                .getIp() + ":" + port + "/gallery/";
    }

}
