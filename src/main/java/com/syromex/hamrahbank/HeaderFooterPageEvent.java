/*
 * Draws page decorations for an iText PDF: a right-to-left title in an embedded font near the top,
 * and a footer with a fixed link text and the page number.
 */
package com.syromex.hamrahbank;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.IOException;

public class HeaderFooterPageEvent extends PdfPageEventHelper  {

    /**
     * Takes an extra title argument, so it is an overload rather than the two-argument callback
     * iText invokes, and it runs only when called directly.
     */
    public void onStartPage(PdfWriter writer, Document document,String titule) {
        try {
            BaseFont bfUyhgr = BaseFont.createFont("res/font/iransans.ttf", BaseFont.IDENTITY_H, true);
            Font fontUyhgr = new Font(bfUyhgr, 12);
            ColumnText ct = new ColumnText(writer.getDirectContent());
            ct.setSimpleColumn(50,830,500,36);
            ct.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            ct.addElement(new Paragraph(titule,fontUyhgr));
            ct.go();
        } catch (DocumentException de) {
            de.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * The footer uses the default font for two centred phrases on the line at y 30: the link at x
     * 110 and the page number at x 550.
     */
    @Override
    public void onEndPage(PdfWriter writer, Document document) {
        //footer
        ColumnText.showTextAligned(writer.getDirectContent(),
                Element.ALIGN_CENTER, new Phrase("http://www.company.example/"),
                110, 30, 0);

        ColumnText.showTextAligned(writer.getDirectContent(),
                Element.ALIGN_CENTER, new Phrase("page " + document.getPageNumber()),
               550,30, 0);
    }
}
