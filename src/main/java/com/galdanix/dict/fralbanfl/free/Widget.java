/*
 * Provides a home-screen widget that shows one dictionary entry and opens it in MainActivity when
 * tapped. On each update it reads a stored direction setting and asks DictionaryDatabase for up to
 * resultLimit entries. It decodes each description and keeps the entry with the longest text. It
 * then fills the title and article views and wires both the next button and the tap targets. A
 * click on the next button comes back through onReceive, which runs onUpdate again for every
 * instance of this widget.
 */
package com.galdanix.dict.fralbanfl.free;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.widget.RemoteViews;

public class Widget extends AppWidgetProvider {

    public static String openWordAction = "OpenWord";
    private DictionaryDatabase databaseHelper;
    public static String nextButtonAction = "NextButtonClick";
    /**
     * Passed to fetchEntries as the most rows to scan for the longest description.
     */
    private int resultLimit = 30;

    @Override
    public void onReceive(Context context, Intent intent) {

        super.onReceive(context, intent);

        // The next-button broadcast refreshes every widget of this provider, not only the one that
        // was clicked.
        if (intent.getAction().equals(nextButtonAction)) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            ComponentName componentName = new ComponentName(context.getPackageName(), Widget.class.getName());
            onUpdate(context, appWidgetManager, appWidgetManager.getAppWidgetIds(componentName));
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        // A fresh helper is made on each update. Inside the loop it is opened and closed again for
        // each widget.
        databaseHelper = new DictionaryDatabase(context);

        DescriptionDecoder descriptionDecoder = new DescriptionDecoder();

        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);

        // Falls back to 0 when the widget direction has never been stored.
        Integer directionInt = prefs.getInt("widgetDirectionInt", 0);

        for (int i = 0; i < appWidgetIds.length; ++i)
        {
            int appWidgetId = appWidgetIds[i];

            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.layout_widget);

            Intent intentNextButton = new Intent(context, Widget.class);
            intentNextButton.setAction(nextButtonAction);

            // Every widget uses request code 0 with the same intent, so they all share one
            // broadcast PendingIntent.
            views.setOnClickPendingIntent(R.id.widget_nextButton, PendingIntent.getBroadcast(context, 0, intentNextButton, 0));

            Integer widgetItemId = -1;
            String widgetTitleText = "Error";
            String widgetArticleText = "";
            boolean isReference = false;

            // The resource is lowercased first, so "TRUE" or "True" also turn reference mode on.
            if(context.getString(R.string.isreference).toLowerCase().equals("true"))
            {
                isReference = true;
            }

            try
            {
                if (databaseHelper.openDatabase())
                {
                    Cursor cursor = databaseHelper.fetchEntries(directionInt, resultLimit, isReference);
                    if (cursor != null)
                    {
                        if (cursor.moveToFirst())
                        {
                            int idColumn = cursor.getColumnIndex("_id");
                            int wordColumn = cursor.getColumnIndex("caseword");
                            int descrColumn = cursor.getColumnIndex("descrblob");
                            // Pick the entry with the longest description
                            do
                            {
                                byte[] definitionBytes = cursor.getBlob(descrColumn);

                                String definition = descriptionDecoder.decode(definitionBytes);
                                // The comparison is strict, so on a tie the earlier row wins. Rows
                                // with description lengths 120, 300 and 300 pick the second one.
                                // An empty description can never be picked.
                                if(definition.length() > widgetArticleText.length())
                                {
                                    widgetItemId = cursor.getInt(idColumn);
                                    widgetTitleText = cursor.getString(wordColumn);
                                    widgetArticleText = definition;
                                }

                            }
                            while (cursor.moveToNext());
                        }
                        cursor.close();
                    }
                    databaseHelper.close();
                }
            }
            catch(Exception e){}

            // Titles over 45 characters keep their first 40 plus "...". A 50-character title
            // becomes 43 characters.
            if(widgetTitleText.length() > 45) {
                widgetTitleText = widgetTitleText.substring(0, 40).concat("...");
            }

            // An empty article means no row was picked or the database step failed. In that case
            // the title stays "Error" and the item id stays -1.
            if(widgetArticleText.equals(""))
            {
                widgetArticleText = "Error while opening database. Please run the application and check if the database is installed.";
            }

            views.setTextViewText(R.id.widget_titleTextView, widgetTitleText);
            // The decoded description is rendered as HTML markup, not shown as plain text.
            views.setTextViewText(R.id.widget_articleTextView, Html.fromHtml(widgetArticleText));

            final Bundle extras = new Bundle();
            // Holds -1 when no entry was picked.
            extras.putInt("itemid", widgetItemId);
            extras.putString("itemname", widgetTitleText);
            extras.putBoolean("camefromwidget", true);
            final Intent openWordIntent = new Intent(context, MainActivity.class);

            openWordIntent.putExtras(extras);
            openWordIntent.setAction(openWordAction);

            // The widget id is the request code, so each widget keeps its own PendingIntent and
            // opens the entry that it shows.
            final PendingIntent openWordPendingIntent = PendingIntent.getActivity(context, appWidgetId, openWordIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            views.setOnClickPendingIntent(R.id.widget_articleTextView, openWordPendingIntent);
            views.setOnClickPendingIntent(R.id.widget_titleTextView, openWordPendingIntent);

            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }
}
