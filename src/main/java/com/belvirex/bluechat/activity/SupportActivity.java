/*
 * Builds a support email from a chosen topic, free text and an optional screenshot. The screenshot
 * button asks for storage permission where needed and then opens a gallery picker.
 * onActivityResult decodes the picked image into currentBitmap and shows a preview. Sending fills
 * a mailto intent with the topic label as subject and the typed text as body, adds the image
 * through the media store when one is held, offers a chooser, and then closes the screen whether
 * or not an email app was found.
 */
package com.belvirex.bluechat.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import com.belvirex.bluechat.R;
import com.belvirex.bluechat.databinding.ActivitySupportBinding;

import java.io.IOException;
import java.io.InputStream;

public class SupportActivity extends AppCompatActivity {
    private ActivitySupportBinding binding;
    /**
     * Request codes that route the gallery result and the permission result back to this screen;
     * they only need to differ from each other.
     */
    private static final int RESULT_LOAD_IMG = 123;
    private static final int WRITE_STORAGE_REQUEST = 2123;
    /**
     * The picked screenshot. Null means nothing will be attached, and onRemoveScreenshot returns
     * it to that state.
     */
    private Bitmap currentBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_support);
        setContentView(binding.getRoot());
        initSpinner();

        binding.ibClose.setOnClickListener(v -> finish());
        binding.buttonSend.setOnClickListener(v -> onSendClick());
        binding.ibScreenshot.setOnClickListener(v -> onGetScreenshot());
        binding.ibRemoveLoadedImage.setOnClickListener(v -> onRemoveScreenshot());
    }

    private void initSpinner() {
        // The same spinner_item layout serves both the closed spinner and its dropdown rows.
        final ArrayAdapter<String> myAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, getSpinnerContent());
        myAdapter.setDropDownViewResource(R.layout.spinner_item);
        binding.spinner.setAdapter(myAdapter);
        binding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The text field's hint follows the chosen topic.
                binding.etText.setHint(getHint(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Position 2 is the general topic, so the screen opens on that entry.
        binding.spinner.setSelection(2);

    }

    private String getHint(int i) {
        // Positions match the order in getSpinnerContent: 0 is Bluetooth, 1 is the pro topic, and
        // any other index gets the general hint.
        switch (i) {
            case 0:
                return getString(R.string.bluetooth_descr);
            case 1:
                return getString(R.string.pro_supp_descr);
            default:
                return getString(R.string.common_desc);
        }
    }

    private String[] getSpinnerContent() {
        // A new array is built on each call. onSendClick indexes it by spinner position, so its
        // order must stay in step with getHint.
        return new String[]{
                getString(R.string.cant_bluetooth),
                getString(R.string.cant_pro),
                getString(R.string.common)
        };
    }

    private void onGetScreenshot() {
        // Runtime permission checks exist only from API 23. Below that the permission is granted
        // at install, so the picker opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_STORAGE_REQUEST);
        } else {
            getImageFromGallery();
        }
    }

    private void getImageFromGallery() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setType("image/*");
        // The result comes back through onActivityResult, tagged with RESULT_LOAD_IMG.
        startActivityForResult(photoPickerIntent, RESULT_LOAD_IMG);
    }

    protected void onRemoveScreenshot() {
        // Clearing the bitmap is what stops onSendClick from attaching it; hiding the preview is
        // only visual.
        currentBitmap = null;
        binding.flLoadedImage.setVisibility(View.GONE);
    }

    private void onSendClick() {
        /* Create the Intent */
        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO);
        emailIntent.setType("plain/text");
        // An empty mailto: address limits handlers to email apps, while the recipient goes in
        // EXTRA_EMAIL.
        emailIntent.setData(Uri.parse("mailto:"));/* Fill it with Data */
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"support@bluechat.example"});/* Fill it with Data */
        // The subject is the visible label of the selected topic, taken from the same array the
        // spinner shows.
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getSpinnerContent()[binding.spinner.getSelectedItemPosition()]);
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, binding.etText.getText().toString());
        if (currentBitmap != null) {
            // insertImage writes the bitmap into the shared image store and returns its content
            // URI as a string, which is attached as the stream.
            emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), this.currentBitmap, "title", null)));
        }
        /* Send it off to the Activity-Chooser */
        if (emailIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(Intent.createChooser(emailIntent, "Email via..."));
        } else {
            Toast.makeText(this, "Can't find email client on your device", Toast.LENGTH_SHORT).show();
        }
        // The screen closes in both branches, after either the chooser or the toast.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results for other request codes are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == RESULT_LOAD_IMG) {
            try {
                Uri imageUri = data.getData();
                InputStream imageStream = getContentResolver().openInputStream(imageUri);
                // The decoded image is kept for sending and shown in the preview frame below.
                currentBitmap = BitmapFactory.decodeStream(imageStream);
                imageStream.close();
                binding.ivLoadedImage.setImageBitmap(currentBitmap);
                binding.flLoadedImage.setVisibility(View.VISIBLE);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(SupportActivity.this, "Something went wrong", Toast.LENGTH_LONG).show();
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == WRITE_STORAGE_REQUEST) {
            // An empty result array means the request was interrupted. Denial does nothing, so the
            // user has to tap the button again.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getImageFromGallery();
            }
        }
    }
}
