/*
 * Lets the user choose the app language from five radio buttons. Checking any button at once
 * stores a Language, a display name plus a code, in the application object. With the "config"
 * extra set, the screen is a first-run step: it shows the next button and preselects a language
 * from the system locale. Next then records that the language step is done and opens
 * ServerActivity with the same extra. Without that extra, onResume checks the button that matches
 * the stored language each time the screen returns.
 */
package com.renvatro.android.vigicontrol.features.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvatro.android.vigicontrol.R;
import com.renvatro.android.vigicontrol.application.RenvaTroApplication;
import com.renvatro.android.vigicontrol.features.base.RenvaTroActivity;
import com.renvatro.android.vigicontrol.model.Language;
import com.renvatro.android.vigicontrol.utils.AppParams;
import com.renvatro.android.vigicontrol.utils.ImageDownloadAsyncTaskListener;

import java.util.Locale;

public class IdiomaActivity extends RenvaTroActivity implements ImageDownloadAsyncTaskListener
{
	private static final String TAG = "@-IdiomaActivity";
	private RadioButton checkInglish;
	private RadioButton checkSpanish;
	private RadioButton checkPortuguese;
	private RadioButton checkFrench;
	private RadioButton checkItalian;
	private RadioGroup rg1;
	private Button buttonNext;
	private boolean restartApp = false;
	private String selectedLang; // Idioma seleccionado será guardado aquí

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Log.d(TAG, "On create " + restartApp);
		setContentView(R.layout.idioma);
		findAndInitViews();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		setBackgroundImage();
		// Checking happens here, after findAndInitViews has attached the listeners, so the
		// matching button's listener stores the language again. For example, a stored "Italian"
		// checks checkItalian, which stores Italian with code "it".
		boolean inicio = getIntent().getBooleanExtra("config", false);
		if (!inicio)
		{
			setLanguageChecked();
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	protected void findAndInitViews()
	{
		try
		{
			// get app version from Manifest
			PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			String versionCodeName = pInfo.versionName;

			// set textview
			TextView textViewVersionName = findViewById(R.id.textVersionNumber);

			textViewVersionName.setText(versionCodeName);

		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}

		rg1 = findViewById(R.id.radioGroup1);

		checkSpanish = findViewById(R.id.checkSpanish);
		checkSpanish.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				// Each listener acts only when its button becomes checked; unchecking is ignored.
				if (isChecked)
				{
					showLoading();
					selectedLang = "es";
					RenvaTroApplication.getAppContext().setLanguage(new Language("Spanish","es"));
					hideLoading();
				}
			}
		});

		checkInglish = findViewById(R.id.checkInglish);
		checkInglish.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				if (isChecked)
				{
					showLoading();
					// English is stored with the code "en-us", while the other four use two-letter
					// codes.
					RenvaTroApplication.getAppContext().setLanguage(new Language("English", "en-us"));
					hideLoading();
				}
			}
		});

		checkPortuguese = findViewById(R.id.checkPortuguese);
		checkPortuguese.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				if (isChecked)
				{
					showLoading();
					RenvaTroApplication.getAppContext().setLanguage(new Language("Portuguese", "pt"));
					hideLoading();
				}
			}
		});

		checkItalian = findViewById(R.id.checkItalian);
		checkItalian.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				if (isChecked)
				{
					showLoading();
					RenvaTroApplication.getAppContext().setLanguage(new Language("Italian", "it"));
					hideLoading();
				}
			}
		});

		checkFrench = findViewById(R.id.checkFrench);
		checkFrench.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				if (isChecked)
				{
					showLoading();
					RenvaTroApplication.getAppContext().setLanguage(new Language("French", "fr"));
					hideLoading();
				}
			}
		});

		boolean inicio = getIntent().getBooleanExtra("config", false);
		if (inicio)
		{
			RelativeLayout layoutIdioma = findViewById(R.id.layoutIdiomaConfig);
			layoutIdioma.setVisibility(View.VISIBLE);

			buttonNext = findViewById(R.id.buttonNext);
			buttonNext.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// The current language is read and passed to setLanguage once more unchanged,
					// so it is whatever the preselection or the user's last check set.
					Language id = RenvaTroApplication.getAppContext().getLanguage();

					RenvaTroApplication.getAppContext().setLanguage(id);


					SharedPreferences settingsConfig = getSharedPreferences(AppParams.FIRST_CONFIG_PREFERENCES_NAME,
							Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = settingsConfig.edit();
					editor.putBoolean(AppParams.FIRST_CONFIG_LANGUAGE, true);
					// commit writes synchronously, so the first-config flag is stored before
					// ServerActivity starts.
					editor.commit();

					Intent intent = new Intent(IdiomaActivity.this, ServerActivity.class);
					intent.putExtra("config", true);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					finish();
				}
			});

			// Se saca el idioma del sistema
			Locale locale = Locale.getDefault();
			// Only the first two letters of the system language are compared: "pt" checks
			// Portuguese, and French has no branch, so a French system falls to English. Checking
			// a button fires its listener, which stores the language, so the Spanish branch also
			// setting it directly only repeats that.
			String lang = locale.getLanguage().substring( 0, 2 );
			if ( lang.equals( "es" ) )
			{
				RenvaTroApplication.getAppContext().setLanguage(new Language("Spanish", "es"));
				checkSpanish.setChecked(true);
			}
			else if ( lang.equals( "it" ) )
			{
				checkItalian.setChecked(true);
			}
			else if ( lang.equals( "pt" ) )
			{
				checkPortuguese.setChecked(true);
			}
			else
			{
				checkInglish.setChecked(true);
			}
		}
	}

	private void reloadView()
	{
		recreate();
	}

	public void setLanguageChecked()
	{

		// selected language get by default

		String selected = RenvaTroApplication.getAppContext().getLanguage().getLanguage();

		Log.d(TAG, RenvaTroApplication.getAppContext().getLanguage().getCode());

		// Matching uses the display name, not the code. Any name other than the four listed,
		// Portuguese included, checks Portuguese.
		if (selected.equals("Spanish"))
		{
			checkSpanish.setChecked(true);
		} else if (selected.equals("English"))
		{
			checkInglish.setChecked(true);
		} else if (selected.equals("Italian"))
		{
			checkItalian.setChecked(true);
		} else if (selected.equals("French"))
		{
			checkFrench.setChecked(true);
		} else
		{
			checkPortuguese.setChecked(true);
		}
	}

	/**
	 * Does nothing; the background is applied in onResume instead.
	 */
	@Override
	public void onImageDownloadAsyncTaskFinished()
	{
	}
}
