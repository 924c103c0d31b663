/*
 * Shows a SeguimientoFragment in the container view. A fresh fragment is built when the screen is
 * created and again on each tap of the retry button.
 */
package com.renvatro.android.vigicontrol.features.settings;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentTransaction;

import com.renvatro.android.vigicontrol.R;
import com.renvatro.android.vigicontrol.features.base.RenvaTroActivity;
import com.renvatro.android.vigicontrol.features.tracking.SeguimientoFragment;

public class SeguimientoActivity extends RenvaTroActivity
{
	TextView distanciaText;
	TextView estadoText;
	TextView tiempoText;
	private AppCompatButton reintentarButton;
	static final String TAG = SeguimientoActivity.class.getSimpleName();

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.seguimiento_setting );
		Log.d( TAG, "onCreate" );
		findAndInitViews();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		setBackgroundImage();
	}

	@Override
	protected void findAndInitViews()
	{
		reintentarButton = findViewById(R.id.buttonReintentarDispositivos);

		reintentarButton.setOnClickListener( new View.OnClickListener()
		{

			@Override
			public void onClick( View v )
			{
				getData();
			}
		} );

		getData();
	}

	public void getData()
	{
		FragmentTransaction transc = getSupportFragmentManager().beginTransaction();
		SeguimientoFragment seguimientoFragment = new SeguimientoFragment();

		Bundle b = new Bundle();
		// The same fixed ID_USUARIO and IMEI values are passed on every call.
		b.putString(SeguimientoFragment.ID_USUARIO, "HOLA");
		b.putString("IMEI", "1234");
		seguimientoFragment.setArguments( b );

		// replace drops any fragment already in the container, so each retry starts a new fragment
		// from these arguments. commit applies the change asynchronously.
		transc.replace( R.id.container, seguimientoFragment );
		transc.commit();
	}
}
