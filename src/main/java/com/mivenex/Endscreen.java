package com.mivenex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenls.gunstests.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Quiz screen. The "chose" setting picks the layout. In "answer" mode every question is listed
 * with its options already marked. In any other mode questions are asked one at a time. questions,
 * correctAnswers, wrongAnswers, keywords and instructions are parallel lists, and index 0 is
 * always the current question.
 */
public class Endscreen extends androidx.appcompat.app.AppCompatActivity {

// активно используемые переменные
	List<String> questions = new ArrayList<>();		// список вопросов и их нумерация
	List<String[]> correctAnswers = new ArrayList<>();				// список массивов вариантов правильных ответов
	List<String[]> wrongAnswers = new ArrayList<>();				// список массивов вариантов неправильных ответов
	List<String> currentOptions = new ArrayList<>();			// список вариантов ответов текущего вопроса, для публикации на RecyclerView
	List<Integer> optionStates = new ArrayList<>();		// список состояний кнопок вариантов ответов, для публикации на RecyclerView
	List<String> instructions = new ArrayList<>();			// специальная подсказка для каждого вопроса
	List<String> keywords = new ArrayList<>();				// ключевые слова, позволяющие вывести дополнительную подсказку
	List<String> reportKeywords = new ArrayList<>();		// ключевые слова для полноэкранного списка вопросов и вариантов ответов
	List<String> reportLines = new ArrayList<>();			// строки вопросов и вариантов ответов в полноэкранном списке
	List<Integer> resultCodes = new ArrayList<>();			// коды результатов ответов в полноэкранном списке
	String mode = "";										// режим работы экрана
	Integer totalCount = 0;									// общее количество вопросов
	Integer answeredCount = 0;								// количество уже отвеченных вопросов
	Integer correctCount = 0;								// количество правильных ответов
	String titlePrefix = "";								// часть текста строки состояния
	String titleSuffix = "";								// часть текста строки состояния
	String separator = "";									// часть текста строки состояния
	int questionNumber = 0;									// вспомогательная переменная для составления полноэкранного списка
	int helpShown = 0;										// 1, пока показана подсказка

	/**
	 * The loader calls showHelpText once per matching row, so with several rows the last text
	 * stays on screen. With no match nothing is shown.
	 */
	public void showKeywordHint(String keyword) {
		KeywordHintLoader db = new KeywordHintLoader(this, keyword);
		db.loadHelpText();
	}
	/**
	 * helpShown is set so that the next Back press closes the hint instead of leaving the screen.
	 */
	public void showHelpText(String text) {
		helpShown = 1;
		helpText.setText(text);
		helpText.setVisibility(View.VISIBLE);
		helpButton.setVisibility(View.GONE);
	}

	/**
	 * In "test" mode a click after the last question reopens this screen with the same intent,
	 * which loads and shuffles a fresh question.
	 */
	public void button4Click(View v) {
		// проверка ответа, заполнение списка правильной и неправильной информации
		if (mode.equals("test") && questions.size() == 0) {
			currentActivity.finish();
			currentActivity.startActivity(currentActivity.getIntent());
		} else {
			// If no option is marked, the question is copied to the end here and its front copy is
			// removed below, so it is asked again later and no counter changes.
			if (optionStates.contains(1) == false) {
				// ни один вариант не отмечен - вопрос переносится в конец очереди
				questions.add(questions.get(0));
				correctAnswers.add(correctAnswers.get(0));
				wrongAnswers.add(wrongAnswers.get(0));
				keywords.add(keywords.get(0));
				instructions.add(instructions.get(0));
			} else {
				// заполнение списков результатов
				questionNumber++;
				// Each answered question adds one header row plus one row per option.
				// reportKeywords gets the keyword for the header and "" for each option, so it
				// stays index-aligned with reportLines and resultCodes.
				reportLines.add(questionNumber + ") " + questions.get(0));
				reportKeywords.add(keywords.get(0));
				reportLines.addAll(currentOptions);
				for (int i = 0; i < currentOptions.size(); i++) {
					reportKeywords.add("");
				}
				List<Integer> optionResults = new ArrayList<>();
				boolean isError = false;
				// Codes are 5 for a marked correct option, 3 for a missed correct one, 2 for an
				// unmarked wrong one and 4 for a marked wrong one. For example, correct A marked
				// and wrong B marked gives [5, 4], and the header gets 1.
				for (int i = 0; i < optionStates.size(); i++) {
					// Options are matched by text, so a wrong option with the same text as a
					// correct one counts as correct.
					if (Arrays.asList(correctAnswers.get(0)).contains(currentOptions.get(i))) {
						if (optionStates.get(i) != 0) optionResults.add(5); // отмеченный правильный вариант
						else {
							optionResults.add(3); // неотмеченный правильный вариант
							isError = true;
						}
					} else {
						if (optionStates.get(i) == 0) optionResults.add(2); // неотмеченный НЕправильный вариант
						else {
							optionResults.add(4); // отмеченный НЕправильный вариант
							isError = true;
						}
					}
				}
				if (isError == false) correctCount++;
				// The header code is added before the option codes, in the same order as the rows
				// in reportLines.
				resultCodes.add((isError == false) ? 0 : 1); // 0 - правильный вопрос, 1 - неправильный
				resultCodes.addAll(optionResults);
				answeredCount++;
			}
			// общее очищение списков в любом случае
			optionStates.clear();
			// Every parallel list loses index 0 together, which keeps them aligned; after a skip
			// the re-queued copy survives at the end.
			questions.remove(0);
			correctAnswers.remove(0);
			wrongAnswers.remove(0);
			keywords.remove(0);
			instructions.remove(0);
			// завершение процедуры ответа - переключение вопроса / завершение теста
			if (questions.size() == 0) {
				// прошли тест - очищаем интерфейс
				questionText.setVisibility(View.GONE);
				instructionText.setVisibility(View.GONE);
				if (mode.equals("exam")) helpButton.setVisibility(View.GONE);
				// On the last screen the bar shows correct answers against the maximum totalCount,
				// for example 7 of 10.
				progressBar.setProgress(correctCount); // прогресс только правильными ответами
				String titleConst = titleSuffix + " " + correctCount + " " + separator + " " + totalCount;
				statusText.setText(titleConst);
			} else {
				// следующий вопрос
				progressBar.setProgress(answeredCount);
				questionText.setText(questions.get(0));
				instructionText.setText(instructions.get(0));
				String titleConst = titlePrefix + " " + answeredCount + " " + separator + " " + totalCount;
				statusText.setText(titleConst);
				// подготовка вариантов следующего ответа
				currentOptions.clear();
				currentOptions.addAll(Arrays.asList(correctAnswers.get(0)));
				currentOptions.addAll(Arrays.asList(wrongAnswers.get(0)));
				// Shuffling hides which options are correct. optionStates is rebuilt with one
				// entry per option, and the check loop relies on both lists having the same
				// length.
				Collections.shuffle(currentOptions);
				for (int i = 0; i < currentOptions.size(); i++) optionStates.add(0); // 0 - состояние "не отмечено"
			}
			// обновляем интерфейс
			answersAdapter.notifyDataSetChanged();
		}
	}

	public void button5Click(View v) {
		Intent intent = new Intent(this, MainActivityGrammar.class);
		startActivity(intent);
	}

	@Override
	public void onBackPressed() {
		// если сейчас отображается подсказка, то "Назад" закрывает её
		if (helpShown == 0) super.onBackPressed();
		else {
			helpShown = 0;
			helpText.setVisibility(View.GONE);
			// The help button comes back unless nothing is left to answer: answer mode, or an
			// exam that has ended.
			if (mode.equals("test") || (mode.equals("exam") && questions.size() > 0)) helpButton.setVisibility(View.VISIBLE);
		}
	}

	private ProgressBar progressBar;
	private TextView statusText;
	private RelativeLayout rootLayout;
	private Button helpButton;
	private TextView helpText;
	private TextView questionText;
	private TextView instructionText;
	private RecyclerView answersRecycler;
	/**
	 * Reference to this instance, used by button4Click to restart the screen.
	 */
	public Activity currentActivity;
	private RecyclerView.Adapter answersAdapter;
	private RecyclerView.LayoutManager answersLayoutManager;
	private Button grammarButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_endscreen);
		// привязываем интерфейс
		currentActivity = this;
		progressBar = findViewById(R.id.progressBar);
		statusText = findViewById(R.id.textView3);
		rootLayout = findViewById(R.id.relativeLayout);
		helpButton = findViewById(R.id.button4);
		questionText = findViewById(R.id.textView);
		instructionText = findViewById(R.id.textView5);
		answersRecycler = findViewById(R.id.MyRecycler);
		answersLayoutManager = new LinearLayoutManager(this);
		answersRecycler.setLayoutManager(answersLayoutManager);
		grammarButton = findViewById(R.id.button6);
		answersRecycler.setHasFixedSize(true);
		answersRecycler.setItemViewCacheSize(20);
		helpText = findViewById(R.id.textView4);
		helpText.setMovementMethod(new ScrollingMovementMethod());
		// вспомогательные тексты для конкатенации
		titlePrefix = getResources().getString(R.string.slovostart);
		titleSuffix = getResources().getString(R.string.slovoend);
		separator = getResources().getString(R.string.slesh);
		// определяем режим работы
		SharedPreferences settings = getSharedPreferences("settings", Context.MODE_PRIVATE);
		// With nothing saved, the screen opens in "answer" mode.
		mode = settings.getString("chose", "answer");
		// заполняем данными
		if (mode.equals("answer")) {
			grammarButton.setVisibility(View.VISIBLE);
			// In this mode the loader writes the full list straight into resultCodes and
			// reportLines. Header rows get code 0 and options get 5 or 2, and keywords gets one
			// entry per row.
			TestDatabaseLoader tdb = new TestDatabaseLoader(
					this,
					questions,
					correctAnswers,
					wrongAnswers,
					resultCodes,
					reportLines,
					keywords,
					instructions);
			tdb.loadNumberedTests();
			// This assigns the same list object, not a copy.
			reportKeywords = keywords; // ключевые слова уже выровнены по строкам полноэкранного списка
			questionNumber = 0;
			// очистка интерфейса для полноэкранного режима
			questionText.setVisibility(View.GONE);
			instructionText.setVisibility(View.GONE);
			helpButton.setVisibility(View.GONE);
			progressBar.setProgress(correctCount);
		} else {
			TestDatabaseLoader tdb = new TestDatabaseLoader(
					this,
					questions,
					correctAnswers,
					wrongAnswers,
					resultCodes,
					reportLines,
					keywords,
					instructions);
			tdb.loadTests();
			questionNumber = 0;
			// The saved count must not exceed the number of loaded questions, because subList
			// below needs totalNumber <= size. If "chislo" is missing, all questions are used.
			Integer totalNumber =  settings.getInt("chislo", questions.size());
			// одно и то же зерно сохраняет соответствие между списками
			long seed = System.nanoTime();
			Collections.shuffle(questions, new Random(seed));
			Collections.shuffle(correctAnswers, new Random(seed));
			Collections.shuffle(wrongAnswers, new Random(seed));
			Collections.shuffle(keywords, new Random(seed));
			Collections.shuffle(instructions, new Random(seed));
			// Обрезка до указанного количества вопросов
			questions.subList(totalNumber, questions.size()).clear();
			correctAnswers.subList(totalNumber, correctAnswers.size()).clear();
			wrongAnswers.subList(totalNumber, wrongAnswers.size()).clear();
			keywords.subList(totalNumber, keywords.size()).clear();
			instructions.subList(totalNumber, instructions.size()).clear();
			// Итоги
			totalCount = questions.size();
			progressBar.setMax(totalCount);
			progressBar.setProgress(answeredCount);
			// At least one question must remain here, otherwise get(0) throws.
			questionText.setText(questions.get(0));
			questionText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// keywords.get(0) is read on every click, so the hint always follows the
					// current question.
					showKeywordHint(keywords.get(0));
				}
			});
			instructionText.setText(instructions.get(0));
			String titleConst = titlePrefix + " " + answeredCount + " " + separator + " " + totalCount;
			statusText.setText(titleConst);
			currentOptions.addAll(Arrays.asList(correctAnswers.get(0)));
			currentOptions.addAll(Arrays.asList(wrongAnswers.get(0)));
			Collections.shuffle(currentOptions);
			for (int i = 0; i < currentOptions.size(); i++) optionStates.add(0); // 0 - состояние "не отмечено"
		}
		// подключаем адаптер
		answersAdapter = new TileAdapter(this,
				correctAnswers,
				wrongAnswers,
				optionStates,
				currentOptions,
				resultCodes,
				reportLines,
				mode,
				reportKeywords);
		answersRecycler.setAdapter(answersAdapter);
	}
}
