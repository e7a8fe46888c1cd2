/*
 * Main menu that prepares the data and starts the quiz screen in one of three modes. On creation
 * it copies both SQLite databases from assets into the app's database folder, then counts the
 * stored questions to cap a custom exam. Each mode button writes the mode under "chose", and for
 * exams and tests a question count under "chislo", into the "settings" preferences that Endscreen
 * reads. If an interstitial ad is loaded, the launch waits until the ad closes, and pendingMode
 * records which mode to start.
 */
package com.mivenex;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenls.gunstests.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Startscreen extends androidx.appcompat.app.AppCompatActivity {

	// установка внешней базы данных из assets
	private static String testDbFileName = "baseSQL_90101_Guns_tests.db";
	/**
	 * Copies one asset file byte for byte to the database path. FileOutputStream truncates any
	 * existing file, so each creation of this screen replaces the databases with the packaged
	 * copies.
	 */
	private void copyAssetToDatabase(String dbFileName) throws IOException {
		InputStream myInput = getAssets().open(dbFileName);
		String outPath = this.getDatabasePath(dbFileName).getPath();
		// при первом запуске папки баз данных ещё нет
		this.getDatabasePath(dbFileName).getParentFile().mkdirs();
		OutputStream myOutput = new FileOutputStream(outPath);
		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at the end of the stream, which ends the loop; each pass writes only the
		// length actually read, because a read can fill less than the whole buffer.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}
		myOutput.flush();
		myOutput.close();
		myInput.close();
	}

	private static String textDbFileName = "baseSQL_90101_Guns_texts.db";

	public void button1Click(View v) {
		// Set before the ad check so that onAdClosed can start the same mode once the ad is
		// dismissed.
		pendingMode = 0;
		if (adService.isLoaded()) {
			adService.show();
		} else {
			SharedPreferences settings = getSharedPreferences("settings", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("chose", "exam");
			// Fixed exam of ten questions: Endscreen shuffles all the questions and keeps the
			// first ten.
			editor.putInt("chislo", 10);
			editor.apply();
			startActivity(new Intent(this, Endscreen.class));
		}
	}

	public void button2Click(View v) {
		pendingMode = 1;
		if (adService.isLoaded()) {
			adService.show();
		} else {
			SharedPreferences settings = getSharedPreferences("settings", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("chose", "test");
			// Test mode stores a count of one, so Endscreen keeps a single shuffled question.
			editor.putInt("chislo", 1);
			editor.apply();
			startActivity(new Intent(this, Endscreen.class));
		}
	}

	public void button3Click(View v) {
		pendingMode = 2;
		if (adService.isLoaded()) {
			adService.show();
		} else {
			SharedPreferences settings = getSharedPreferences("settings", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			// No count is written here; answer mode in Endscreen lists every question and does not
			// read chislo.
			editor.putString("chose", "answer");
			editor.apply();
			startActivity(new Intent(this, Endscreen.class));
		}
	}

	/**
	 * Upper bound for a custom exam, set in onCreate to the number of rows in the tests table.
	 */
	Integer maxQuestions = 0;

	/**
	 * Accepts only whole numbers from 1 to maxQuestions. Empty input, or a number too long for an
	 * int, becomes 0 and is rejected.
	 */
	public void button4Click(View v) {
		String input = inputText.getText().toString();
		int number;
		try {
			number = input.equals("") ? 0 : Integer.parseInt(input);
		} catch (NumberFormatException e) {
			number = 0;
		}
		// For example, with 40 stored questions "12" starts an exam of twelve, while "0", "41" or
		// "abc" shows the alert; the alert path also returns to the main menu and disables the
		// field.
		if (input.equals("") || number > maxQuestions || number <= 0) {
			mainMenuLayout.setVisibility(View.VISIBLE);
			inputLayout.setVisibility(View.GONE);
			inputText.setEnabled(false);
			androidx.appcompat.app.AlertDialog.Builder nodialog = new androidx.appcompat.app.AlertDialog.Builder(this);
			nodialog.setIcon(android.R.drawable.ic_dialog_alert);
			nodialog.setTitle(getResources().getString(R.string.textalert1));
			nodialog.setMessage(getResources().getString(R.string.textalert2) + " "
					+ maxQuestions + getResources().getString(R.string.textalert3) + " "
					+ input);
			nodialog.setPositiveButton(getResources().getString(R.string.textalert4), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {}
			});
			nodialog.show();
		} else {
			SharedPreferences settings = getSharedPreferences("settings", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("chose", "exam");
			editor.putInt("chislo", number);
			editor.apply();
			startActivity(new Intent(this, Endscreen.class));
		}
	}

	// открытие строки ввода числа вопросов
	public void button6Click(View v) {
		mainMenuLayout.setVisibility(View.GONE);
		inputLayout.setVisibility(View.VISIBLE);
		inputText.setEnabled(true);
	}

	public void button5Click(View v) {
		Intent intent = new Intent(this, MainActivityGrammar.class);
		startActivity(intent);
	}

	// межстраничная реклама перед запуском режима
	private InterstitialAd adService;

	int pendingMode; // выбранный режим, запускается после закрытия рекламы
	private TextView startText, inputText;
	private LinearLayout mainMenuLayout, inputLayout;

	@Override
	protected void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		setContentView(R.layout.activity_startscreen);
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus status) {}
		});
		adService = new InterstitialAd(this);
		adService.setAdUnitId(getResources().getString(R.string.identificatorblock));

		// The first ad is requested as soon as the screen is created so that a mode button can
		// find it loaded; until it loads, the buttons start their mode directly.
		adService.loadAd(new AdRequest.Builder().build());

		adService.setAdListener(new AdListener() {

			@Override
			public void onAdClosed() {
				// A new ad is requested at once so the next mode button can show one. The mode
				// picked before the ad then starts with the same settings as the direct path, and
				// any pendingMode other than 0 or 1 counts as answer mode.
				adService.loadAd(new AdRequest.Builder().build());
				if (pendingMode == 0) {
					SharedPreferences settings = getSharedPreferences("settings", MODE_PRIVATE);
					SharedPreferences.Editor editor = settings.edit();
					editor.putString("chose", "exam");
					editor.putInt("chislo", 10);
					editor.apply();
					startActivity(new Intent(Startscreen.this, Endscreen.class));
				} else if (pendingMode == 1) {
					SharedPreferences settings = getSharedPreferences("settings", MODE_PRIVATE);
					SharedPreferences.Editor editor = settings.edit();
					editor.putString("chose", "test");
					editor.putInt("chislo", 1);
					editor.apply();
					startActivity(new Intent(Startscreen.this, Endscreen.class));
				} else {
					SharedPreferences settings = getSharedPreferences("settings", MODE_PRIVATE);
					SharedPreferences.Editor editor = settings.edit();
					editor.putString("chose", "answer");
					editor.apply();
					startActivity(new Intent(Startscreen.this, Endscreen.class));
				}
			}
			@Override
			public void onAdLoaded() {}
			@Override
			public void onAdOpened() {}
			@Override
			public void onAdClicked() {}
			@Override
			public void onAdLeftApplication() {}
			@Override
			public void onAdFailedToLoad(int errorCode) {}
		});

		mainMenuLayout = findViewById(R.id.linearLayout);
		inputLayout = findViewById(R.id.linearLayout2);
		startText = findViewById(R.id.textViewStart);
		inputText = findViewById(R.id.plain_text_input);

		// копирование двух баз sql

		try {
			copyAssetToDatabase(testDbFileName);
		} catch (IOException e1) {
			// An I/O failure is rethrown as an unchecked Error, so creation stops here instead of
			// going on without the database files.
			throw new Error("Unable to create database");
		}

		try {
			copyAssetToDatabase(textDbFileName);
		} catch (IOException e) {
			throw new Error("Unable to create database");
		}

		// число вопросов в базе - предел для экзамена своей длины
		List<String> questions = new ArrayList<>();
		// Must run after both copies because it reads the copied tests file; only the question
		// list is kept, and the other lists are throwaway buffers the loader's constructor
		// requires.
		TestDatabaseLoader tdb = new TestDatabaseLoader(this, questions, new ArrayList<>(), new ArrayList<>(),
				new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
		tdb.loadTests();
		maxQuestions = questions.size();
	}

	// возврат к главному меню и сброс поля ввода
	@Override
	public void onRestart() {
		super.onRestart();
		// Coming back from another screen restores the main menu and clears any count typed
		// earlier.
		mainMenuLayout.setVisibility(View.VISIBLE);
		inputLayout.setVisibility(View.GONE);
		inputText.setText("");
	}

}
