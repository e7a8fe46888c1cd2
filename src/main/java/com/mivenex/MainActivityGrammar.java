/*
 * Browses the reference texts in three levels: categories, the entry names inside one category,
 * and the text of a single entry. Each step builds a fresh list and fills it through
 * GrammarTextLoader using the current level, category and name. The list then either goes to the
 * list adapter or has its first string shown in a scrolling text view. Back moves up one level.
 */
package com.mivenex;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenls.gunstests.R;

import java.util.ArrayList;

public class MainActivityGrammar extends androidx.appcompat.app.AppCompatActivity {

	ArrayList<String> items;
	int level;
	String category;
	String itemName;

	public void showSingleItem(int level, String itemName) {
		items = new ArrayList<>();
		this.level = level;
		this.itemName = itemName;
		GrammarTextLoader db = new GrammarTextLoader(this, items, this.level, category, this.itemName);
		db.loadTexts();

		itemsRecycler.setVisibility(View.GONE);
		// Only the first loaded text is shown; an empty result makes get(0) throw.
		itemTextView.setText(items.get(0));
		itemTextView.setVisibility(View.VISIBLE);
	}

	public void showItemList(int level, String category, String itemName) {
		items = new ArrayList<>();
		this.level = level;
		this.category = category;
		this.itemName = itemName;
		GrammarTextLoader db = new GrammarTextLoader(this, items, this.level, this.category, this.itemName);
		db.loadTexts();
		// подключаем адаптер
		itemsAdapter = new ButtonListAdapter(this, items, this.level, this.category, this.itemName);
		itemsRecycler.setAdapter(itemsAdapter);

		itemsRecycler.setVisibility(View.VISIBLE);
		itemTextView.setVisibility(View.GONE);

	}

	@Override
	public void onBackPressed() {
		// Level 2 goes back to the names of the stored category, and level 1 goes back to the
		// category list. The category kept from the last showItemList call is what lets the step
		// back from a single text reach the right list.
		if (level == 0) super.onBackPressed();
		else if (level == 1) showItemList(0, category, itemName);
		else if (level == 2) showItemList(1, category, itemName);
	}

	private RecyclerView itemsRecycler;
	private RecyclerView.Adapter itemsAdapter;
	private RecyclerView.LayoutManager itemsLayoutManager;
	private TextView itemTextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_grammar);
		// привязываем интерфейс
		itemsRecycler = findViewById(R.id.Myrecycler1);
		itemsLayoutManager = new LinearLayoutManager(this);
		itemsRecycler.setLayoutManager(itemsLayoutManager);

		itemTextView = findViewById(R.id.textView2);
		itemTextView.setMovementMethod(new ScrollingMovementMethod());
		// вид по умолчанию
		showItemList(0,"","");
	}
}
