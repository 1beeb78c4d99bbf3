/*
 * Turns each LoanPortBuilder into one layer_loanport row that shows its bank name. getView uses a
 * view holder: a row is inflated and its holder stored in the view tag only when no recycled view
 * is given. A recycled row gets its holder back from the tag. Either way, fill(position) writes
 * that position's bank name.
 */
package com.syromex.hamrahbank;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import java.util.List;

public class LoanPortAdapter extends ArrayAdapter<LoanPortBuilder> {

    /**
     * Kept for LayoutInflater in getView; the constructor also uses it to load the font.
     */
    Context activity;

    Typeface textfont;

    /**
     * This is the same list passed to the superclass, so positions given to getView index it
     * directly.
     */
    List<LoanPortBuilder> loanPortList;

    String User;
    String Pass;
    String Amount;
    String Account;

    Long Code;
    Long ID;

    public LoanPortAdapter(@NonNull Context activity, List<LoanPortBuilder> list) {
        super(activity, R.layout.layer_loanport, list);
        this.activity = activity;
        loanPortList = list;

        // The font is loaded once here and applied in each ViewHolder, since the inner class reads
        // this field.
        textfont = ResourcesCompat.getFont(activity, R.font.iransans);
    }

    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {

            LayoutInflater inflater = LayoutInflater.from(activity);

            // Passing parent with false takes layout params from the ListView without attaching
            // the row; the ListView attaches the returned view itself.
            convertView = inflater.inflate(R.layout.layer_loanport, parent, false);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder, so its TextView is not looked up again.
            holder = (ViewHolder) convertView.getTag();

        }

        holder.fill(position);

        return convertView;
    }

    /**
     * Caches the row's title view so that fill only sets text.
     */
    public class ViewHolder {

        TextView txtTitle;

        public ViewHolder(View v) {

            txtTitle = (TextView) v.findViewById(R.id.txtTitle);
            txtTitle.setTypeface(textfont);

        }

        public void fill(final int position) {

            LoanPortBuilder loanPort = loanPortList.get(position);

            txtTitle.setText(loanPort.GetBankName());

        }

    }

}
