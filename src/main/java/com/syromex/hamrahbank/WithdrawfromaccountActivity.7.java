package com.syromex.hamrahbank;
import android.os.Environment;
import android.text.format.DateFormat;
import android.util.Log;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/*
 * Withdrawal screen. Holds the static state shared by the screen and the method that builds
 * the withdrawal PDF receipt from the alert fields and saves it to the download folder.
 */
public class WithdrawfromaccountActivity extends AppCompatActivity {
    /**
     * Alert views that pdf1 reads. Every one of them is dereferenced there, so they must all be
     * assigned before pdf1 runs.
     */
    static TextView tvamountalertsuccess;
    static TextView tvaccountnumsenderalertsuccess;
    static TextView tvnumsenderalertsuccess;
    static TextView tvbanknamesenderalertsuccess;
    static TextView tvnumreceivealertsuccess;
    static TextView tvnamereceivealertsuccess;
    static TextView tvdescriptionalertsuccess;
    static TextView tvbanknamereceivealertsuccess;
    static TextView tvaccountnumreceivealertsuccess;
    static TextView tvidalertsuccess;
    static TextView tvtracenumalertsuccess;
    static TextView tvnamesenderalertsuccess;
    static TextView tvnameloanalertsuccess;
    /**
     * Reassigned on every pdf1 call.
     */
    static dbPerson myPerson;
    static String strshebatransfer;
    static String strnametransfer;
    /**
     * Relative path of the last saved receipt. It stays empty until a receipt is saved.
     */
    static String dest_file_path = "";
    static String _name = "";
    static String _date = "";
    static String dateShamsi;
    static String AccountCodeFrom;

    /**
     * Builds the withdrawal receipt PDF, saves it under Download/HamrahBank on external storage,
     * records it in the archive table and shows the confirmation sheet. Any exception is logged
     * and swallowed, so no archive row is written and no sheet is shown. The document is closed
     * after the try either way.
     */
    public void pdf1() {
        // A4 with 5-point side margins and 50-point top and bottom margins.
        Document mydocument = new Document(PageSize.A4, 5, 5, 50, 50);

        try {
            File sdCard = Environment.getExternalStorageDirectory();
            File dir = new File(sdCard.getAbsolutePath() + "/Download/" + "HamrahBank" + "/");
            boolean success = false;

            if (!dir.exists()) {
                // mkdir creates only the last level, so Download must already exist. If the folder
                // is missing, the FileOutputStream below throws and the catch handles it. success
                // stays false when the folder already existed.
                success = dir.mkdir();

            }
            Log.e("pdf1: ", dir.getPath());


            System.out.println("" + success);


            Date date = new Date();
            // kk is the 1 to 24 hour in Android's DateFormat. The result may come back with
            // Persian digits, which the next statement maps to ASCII.
            CharSequence s = DateFormat.format("yyyy-MM-dd kk:mm:ss", date.getTime());
            try {
                new SimpleDateFormat("yyyyMMddHHmmss").parse(s.toString());

            } catch (ParseException e) {
                e.printStackTrace();
                Log.e("pdf0: ", e.getMessage().toString());
            }
            // file name: timestamp with Persian digits mapped to ASCII and separators removed
            String filename = s.toString().replace("۰", "0").replace("۱", "1").replace("۲", "2").replace("۳", "3").replace("۴", "4")
                    .replace("۵", "5").replace("۶", "6").replace("۷", "7").replace("۸", "8").replace("۹", "9")
                    .replace("٬", ",").replace("−", "-").toString().
                            replace(":", "").toString().replace("-", "").toString().
                            replace(" ", "") + ".pdf";
            String fname = dir.getPath() + "/" + filename;

            Log.e("pdf2: ", fname);
            // The writer must be bound to the document before open. The stream creates the file or
            // truncates an existing one.
            PdfWriter writer = PdfWriter.getInstance(mydocument, new FileOutputStream(fname));

            mydocument.open();

            HeaderFooterPageEvent event = new HeaderFooterPageEvent();
            myPerson = new dbPerson(this);
            // With no person rows the title has no loan-name prefix. The result is the loan name
            // followed by the "account withdrawal receipt" label.
            String str = (myPerson.Count() > 0) ? myPerson.tblPerson_LoanName(0) : "";
            str = str + "رسید برداشت از حساب ";
            // The title reaches the page event only through this direct call. The event is
            // registered with the writer afterwards.
            event.onStartPage(writer, mydocument, str);


            writer.setPageEvent(event);

            ColumnText.showTextAligned(writer.getDirectContent(),
                    Element.ALIGN_CENTER, new Phrase(""), 30, 800, 0);
            // Absolute position in points. On A4 (595 × 842), y = 800 is 42 points from the top,
            // inside the 50-point top margin. This text uses the default font, not f12.
            ColumnText.showTextAligned(writer.getDirectContent(),
                    Element.ALIGN_CENTER, new Phrase(" برداشت از حساب "),
                    400, 800, 0);

            // One column, so every addCell starts a new row. The 24 cells below alternate label
            // and value, giving 12 pairs in display order.
            PdfPTable pdfTable = new PdfPTable(1);
            // A single relative width, so the 300 just means the whole table width.
            pdfTable.setWidths(new int[]{300});
            new Paragraph();


            // IDENTITY_H lets the text address any glyph in the font, not a single-byte subset,
            // and EMBEDDED carries the font inside the PDF so viewers without it still render
            // Persian. If the font is not found, createFont throws and nothing is archived.
            BaseFont base = BaseFont.createFont("res/font/iransans.ttf",
                    BaseFont.IDENTITY_H, BaseFont.EMBEDDED);
            Font f12 = new Font(base, 12f);

            pdfTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);
            pdfTable.setWidthPercentage(100);
            pdfTable.setHorizontalAlignment(Element.ALIGN_RIGHT);
            // p2 is created here but filled only at the end, for the destination bank value.
            Paragraph p2 = new Paragraph();

            // Copy the static transfer fields into the alert views first. The destination number,
            // destination name and source number cells below read back from these views, so this
            // must come before those cells.
            tvnameloanalertsuccess.setText("" + myPerson.tblPerson_LoanName(0));
            tvnumreceivealertsuccess.setText(strshebatransfer);
            tvnamereceivealertsuccess.setText(strnametransfer);
            tvnumsenderalertsuccess.setText(AccountCodeFrom);

            Paragraph p1 = new Paragraph();
            p1.setAlignment(Element.ALIGN_CENTER);
            p1.setFont(f12);
            p1.add("شماره حساب مقصد : ");
            PdfPCell pp1 = new PdfPCell(new Phrase(p1));
            pp1.setBorder(Rectangle.BOX);
            // Label cells use a light gray fill (226 of 255 on each channel). Value cells are left
            // unfilled, apart from the amount.
            pp1.setBackgroundColor(new BaseColor(226, 226, 226));
            // Only the last setBorder counts, so this label has just top and left edges. It also
            // keeps the default padding rather than 5.
            pp1.setBorder(Rectangle.TOP | Rectangle.LEFT);
            pp1.setHorizontalAlignment(Element.ALIGN_CENTER);
            pp1.setVerticalAlignment(Element.ALIGN_MIDDLE);
            // RTL run direction is what makes iText shape and order Persian text in a cell.
            // Without it the letters come out disjoined and left to right.
            pp1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            pdfTable.addCell(pp1);

            Paragraph p3 = new Paragraph();
            p3.setAlignment(Element.ALIGN_CENTER);
            p3.setFont(f12);
            p3.add(tvnumreceivealertsuccess.getText().toString());
            PdfPCell pp2 = new PdfPCell(new Phrase(p3));
            pp2.setBorder(Rectangle.BOX);
            pp2.setPadding(5);
            pp2.setHorizontalAlignment(Element.ALIGN_CENTER);
            pp2.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pp2.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            pdfTable.addCell(pp2);


            Paragraph p4 = new Paragraph();

            p4.setAlignment(Element.ALIGN_CENTER);
            p4.setFont(f12);
            p4.add("به نام : ");
            PdfPCell pp3 = new PdfPCell(new Phrase(p4));
            pp3.setBorder(Rectangle.BOX);
            pp3.setBackgroundColor(new BaseColor(226, 226, 226));
            pp3.setPadding(5);
            pp3.setHorizontalAlignment(Element.ALIGN_CENTER);
            pp3.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pp3.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            pdfTable.addCell(pp3);

            Paragraph p5 = new Paragraph();
            p5.setAlignment(Element.ALIGN_CENTER);
            p5.setFont(f12);
            p5.add(tvnamereceivealertsuccess.getText().toString());
            PdfPCell pp4 = new PdfPCell(new Phrase(p5));
            pp4.setBorder(Rectangle.BOX);
            pp4.setPadding(5);
            pp4.setHorizontalAlignment(Element.ALIGN_CENTER);
            pp4.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pp4.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            pdfTable.addCell(pp4);


            Paragraph p6 = new Paragraph();
            p6.setAlignment(Element.ALIGN_CENTER);
            p6.setFont(f12);
            p6.add("شماره حساب مبدا : ");
            PdfPCell pp5 = new PdfPCell(new Phrase(p6));
            pp5.setBorder(Rectangle.BOX);
            pp5.setBackgroundColor(new BaseColor(226, 226, 226));
            pp5.setPadding(5);
            pp5.setHorizontalAlignment(Element.ALIGN_CENTER);
            pp5.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pp5.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            pdfTable.addCell(pp5);

            Paragraph p7 = new Paragraph();
            p7.setAlignment(Element.ALIGN_CENTER);
            p7.setFont(f12);
            p7.add(tvnumsenderalertsuccess.getText().toString());
            PdfPCell pp6 = new PdfPCell(new Phrase(p7));
            pp6.setBorder(Rectangle.BOX);
            pp6.setPadding(5);
            pp6.setHorizontalAlignment(Element.ALIGN_CENTER);
            pp6.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pp6.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            pdfTable.addCell(pp6);


            Paragraph p8 = new Paragraph();
            p8.setAlignment(Element.ALIGN_CENTER);
            p8.setFont(f12);
            p8.add("صاحب حساب : ");
            PdfPCell pp7 = new PdfPCell(new Phrase(p8));
            pp7.setBorder(Rectangle.BOX);
            pp7.setBackgroundColor(new BaseColor(226, 226, 226));
            pp7.setPadding(5);
            pp7.setHorizontalAlignment(Element.ALIGN_CENTER);
            pp7.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pp7.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            pdfTable.addCell(pp7);

            Paragraph p9 = new Paragraph();
            p9.setAlignment(Element.ALIGN_CENTER);
            p9.setFont(f12);
            p9.add(tvnamesenderalertsuccess.getText().toString());
            PdfPCell pp8 = new PdfPCell(new Phrase(p9));
            pp8.setBorder(Rectangle.BOX);
            pp8.setPadding(5);
            pp8.setHorizontalAlignment(Element.ALIGN_CENTER);
            pp8.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pp8.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            pdfTable.addCell(pp8);

            Paragraph p10 = new Paragraph();
            p10.setAlignment(Element.ALIGN_CENTER);
            p10.setFont(f12);
            p10.add("مبلغ : ");
            PdfPCell pp9 = new PdfPCell(new Phrase(p10));
            pp9.setBorder(Rectangle.BOX);
            pp9.setBackgroundColor(new BaseColor(226, 226, 226));
            pp9.setPadding(5);
            pp9.setHorizontalAlignment(Element.ALIGN_CENTER);
            pp9.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pp9.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            pdfTable.addCell(pp9);

            Paragraph p11 = new Paragraph();
            p11.setAlignment(Element.ALIGN_CENTER);
            p11.setFont(f12);
            p11.add(tvamountalertsuccess.getText().toString());
            PdfPCell pp10 = new PdfPCell(new Phrase(p11));
            pp10.setBorder(Rectangle.BOX);
            // Unlike the other value cells, the amount value gets the same gray fill as the
            // labels.
            pp10.setBackgroundColor(new BaseColor(226, 226, 226));
            pp10.setPadding(5);
            pp10.setHorizontalAlignment(Element.ALIGN_CENTER);
            pp10.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pp10.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            pdfTable.addCell(pp10);

            Paragraph p12 = new Paragraph();
            p12.setAlignment(Element.ALIGN_CENTER);
            p12.setFont(f12);
            p12.add("توضیحات : ");
            PdfPCell pp11 = new PdfPCell(new Phrase(p12));
            pp11.setBorder(Rectangle.BOX);
            pp11.setBackgroundColor(new BaseColor(226, 226, 226));
            pp11.setPadding(5);
            pp11.setHorizontalAlignment(Element.ALIGN_CENTER);
            pp11.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pp11.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            pdfTable.addCell(pp11);

            Paragraph p13 = new Paragraph();
            p13.setAlignment(Element.ALIGN_CENTER);
            p13.setFont(f12);
            p13.add(tvdescriptionalertsuccess.getText().toString());

            PdfPCell pp12 = new PdfPCell(new Phrase(p13));
            pp12.setBorder(Rectangle.BOX);
            pp12.setBorderWidth(1);
            // Border 3 is TOP (1) plus BOTTOM (2). It replaces the BOX set above, so this cell
            // shows only its top and bottom edges, at width 1.
            pp12.setBorder(3);
            pp12.setPadding(5);
            pp12.setHorizontalAlignment(Element.ALIGN_CENTER);
            pp12.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pp12.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            pdfTable.addCell(pp12);

            Paragraph p14 = new Paragraph();
            p14.setAlignment(Element.ALIGN_CENTER);
            p14.setFont(new Font(base, 12f));
            p14.add("شماره پیگیری داخلی : ");
            PdfPCell pp13 = new PdfPCell(new Phrase(p14));
            pp13.setBorder(Rectangle.BOX);
            pp13.setBackgroundColor(new BaseColor(226, 226, 226));
            pp13.setPadding(5);
            pp13.setHorizontalAlignment(Element.ALIGN_CENTER);
            pp13.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pp13.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            pdfTable.addCell(pp13);

            Paragraph p15 = new Paragraph();
            p15.setAlignment(Element.ALIGN_CENTER);
            p15.setFont(new Font(base, 12f));
            p15.add(tvidalertsuccess.getText().toString());
            PdfPCell pp14 = new PdfPCell(new Phrase(p15));
            pp14.setBorder(Rectangle.BOX);
            pp14.setPadding(5);
            pp14.setHorizontalAlignment(Element.ALIGN_CENTER);
            pp14.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pp14.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            pdfTable.addCell(pp14);

            Paragraph p16 = new Paragraph();
            p16.setAlignment(Element.ALIGN_CENTER);
            p16.setFont(new Font(base, 12f));
            p16.add("شماره پیگیری : ");

            PdfPCell pp15 = new PdfPCell(new Phrase(p16));
            pp15.setBorder(Rectangle.BOX);
            pp15.setBackgroundColor(new BaseColor(226, 226, 226));

            pp15.setPadding(5);
            pp15.setHorizontalAlignment(Element.ALIGN_CENTER);
            pp15.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pp15.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            pdfTable.addCell(pp15);

            Paragraph p17 = new Paragraph();
            p17.setAlignment(Element.ALIGN_CENTER);
            p17.setFont(new Font(base, 12f));
            p17.add(tvtracenumalertsuccess.getText().toString());
            PdfPCell pp16 = new PdfPCell(new Phrase(p17));
            pp16.setBorder(Rectangle.BOX);
            pp16.setPadding(5);
            pp16.setHorizontalAlignment(Element.ALIGN_CENTER);
            pp16.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pp16.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            pdfTable.addCell(pp16);

            Paragraph p18 = new Paragraph();
            p18.setAlignment(Element.ALIGN_CENTER);
            p18.setFont(f12);
            p18.add("شماره حساب بانکی مبدا : ");
            PdfPCell pp17 = new PdfPCell(new Phrase(p18));

            pp17.setBorder(Rectangle.BOX);
            pp17.setBackgroundColor(new BaseColor(226, 226, 226));
            pp17.setPadding(5);
            pp17.setHorizontalAlignment(Element.ALIGN_CENTER);
            pp17.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pp17.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            pdfTable.addCell(pp17);

            Paragraph p19 = new Paragraph();
            p19.setAlignment(Element.ALIGN_CENTER);
            p19.setFont(f12);
            p19.add(tvaccountnumsenderalertsuccess.getText().toString());
            PdfPCell pp18 = new PdfPCell(new Phrase(p19));
            pp18.setBorder(Rectangle.BOX);
            pp18.setBorderWidth(1);
            // Same as the description cell: 3 = TOP | BOTTOM overrides BOX, so the left and right
            // edges are not drawn.
            pp18.setBorder(3);
            pp18.setPadding(5);
            pp18.setHorizontalAlignment(Element.ALIGN_CENTER);
            pp18.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pp18.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            pdfTable.addCell(pp18);

            Paragraph p20 = new Paragraph();
            p20.setAlignment(Element.ALIGN_CENTER);
            p20.setFont(f12);
            p20.add("بانک مبدا : ");
            PdfPCell pp19 = new PdfPCell(new Phrase(p20));
            pp19.setBorder(Rectangle.BOX);
            pp19.setBackgroundColor(new BaseColor(226, 226, 226));
            pp19.setPadding(5);
            pp19.setHorizontalAlignment(Element.ALIGN_CENTER);
            pp19.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pp19.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            pdfTable.addCell(pp19);

            Paragraph p21a = new Paragraph();
            p21a.setAlignment(Element.ALIGN_CENTER);
            p21a.setFont(f12);
            p21a.add(tvbanknamesenderalertsuccess.getText().toString());
            PdfPCell pp19a = new PdfPCell(new Phrase(p21a));
            pp19a.setBorder(Rectangle.BOX);
            pp19a.setPadding(5);
            pp19a.setHorizontalAlignment(Element.ALIGN_CENTER);
            pp19a.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pp19a.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            pdfTable.addCell(pp19a);

            Paragraph p21 = new Paragraph();
            p21.setAlignment(Element.ALIGN_CENTER);
            p21.setFont(f12);
            p21.add("شماره حساب بانکی مقصد : ");
            PdfPCell pp20 = new PdfPCell(new Phrase(p21));
            pp20.setBorder(Rectangle.BOX);
            pp20.setBackgroundColor(new BaseColor(226, 226, 226));
            pp20.setPadding(5);
            pp20.setHorizontalAlignment(Element.ALIGN_CENTER);
            pp20.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pp20.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            pdfTable.addCell(pp20);

            Paragraph p22 = new Paragraph();
            p22.setAlignment(Element.ALIGN_CENTER);
            p22.setFont(f12);
            p22.add(tvaccountnumreceivealertsuccess.getText().toString());
            PdfPCell pp21 = new PdfPCell(new Phrase(p22));
            pp21.setBorder(Rectangle.BOX);
            pp21.setPadding(5);
            pp21.setHorizontalAlignment(Element.ALIGN_CENTER);
            pp21.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pp21.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            pdfTable.addCell(pp21);

            Paragraph p23 = new Paragraph();
            p23.setAlignment(Element.ALIGN_CENTER);
            p23.setFont(f12);
            p23.add("بانک مقصد : ");
            PdfPCell pp22 = new PdfPCell(new Phrase(p23));
            pp22.setBorder(Rectangle.BOX);
            pp22.setBackgroundColor(new BaseColor(226, 226, 226));
            pp22.setPadding(5);
            pp22.setHorizontalAlignment(Element.ALIGN_CENTER);
            pp22.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pp22.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            pdfTable.addCell(pp22);

            p2.setAlignment(Element.ALIGN_CENTER);
            p2.setFont(f12);

            p2.add(tvbanknamereceivealertsuccess.getText().toString());
            PdfPCell pp23 = new PdfPCell(new Phrase(p2));

            pp23.setBorder(Rectangle.BOX);
            pp23.setPadding(5);
            pp23.setHorizontalAlignment(Element.ALIGN_CENTER);
            pp23.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pp23.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            pdfTable.addCell(pp23);

            // The table is added once, after all cells exist. iText splits it across pages if it
            // does not fit.
            mydocument.add(pdfTable);

            // This path is relative to external storage and must match the folder built for fname.
            // finalPath below rebuilds the same absolute path, so the folder name has to change in
            // every place together.
            dest_file_path = "Download/" + "HamrahBank" + "/" + filename;

            _name = "برداشت از حساب";
            // dateShamsi is static and comes from outside this method. The archive stores whatever
            // it holds when this runs.
            _date = dateShamsi;
            dbArchive archive = new dbArchive(this);
            String finalPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + dest_file_path;


            // Reached only if every step above succeeded, so each archive row points at a file
            // that was written.
            archive.tblArchive_Insert(R.drawable.pdficon, _name, _date, finalPath);
            BottomSheetDialog BSDialog_pdf = new BottomSheetDialog(this);
            BSDialog_pdf.setContentView(R.layout.alertpdffile);
            BSDialog_pdf.show();

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("pdf1: ", e.getMessage().toString());
        }

        // The file is only complete after close flushes it. The archive row and the bottom sheet
        // are created before this point, so a reader of the archive path must not assume the PDF
        // is finished while this method is still running.
        mydocument.close();
    }
}
