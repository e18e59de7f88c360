/*
 * Builds a fixed catalogue of PdfItem entries, each pairing an id, a title, a file path string, a
 * drawable resource and a productIAP string with an isFree flag. getData creates new objects on
 * every call, so a caller may change or reorder the returned list without affecting another
 * caller's list.
 */
package com.t.asce_app.repository

import com.t.asce_app.R
import com.t.asce_app.model.PdfItem

object LibrettoData {

    /**
     * Returns 15 items in the order they are added below. Ids run from 100 to 114 in that same
     * order, so an item's position in the list equals its id minus 100.
     */
    fun getData() : ArrayList<PdfItem> {

        val itemsList : ArrayList<PdfItem> = ArrayList()

        // The only entry in this list with isFree = true. Its productIAP is the string "free"
        // rather than a product name.
        val coseDaSapere =  PdfItem(
            id = 100,
            title = "Quanti sono gli rcd",
            path = "C_curiosita_tipi_rcd_free.pdf",
            drawable = R.drawable.rcd,
            productIAP = "free",
            isFree = true )

        // Every entry in this list whose path is "no" also has productIAP "no". Only the four
        // entries with a .pdf path (coseDaSapere, dpi, lst, misura) carry any other productIAP
        // string.
        val marchiDiProva =  PdfItem(
            id = 101,
            title = "Marchi di prova e sicurezza",
            path = "no",
            drawable = R.drawable.marchi_di_prova,
            productIAP = "no",
            isFree = false )

        val regoleOro =  PdfItem(
            id = 102,
            title = "Regole d'oro",
            path = "no",
            drawable = R.drawable.regole_oro,
            productIAP = "no",
            isFree = false )

        val curveMagneto =  PdfItem(
            id = 103,
            title = "Curve magneto-temporali",
            path = "no",
            drawable = R.drawable.curve_magneto2,
            productIAP = "no",
            isFree = false )

        val dispositivoInnesto =  PdfItem(
            id = 104,
            title = "Disp. Innesto terminali con senso ciclico",
            path = "no",
            drawable = R.drawable.dispositivo_innesto,
            productIAP = "no",
            isFree = false )

        val dpi =  PdfItem(
            id = 105,
            title = "Dispositivi di protezione individuali",
            path = "C_DPI.pdf",
            drawable = R.drawable.dpi,
            productIAP = "ascesi_dpi_abb",
            isFree = false )

        val iev =  PdfItem(
            id = 106,
            title = "",
            path = "no",
            drawable = R.drawable.iev,
            productIAP = "no",
            isFree = false )

        val identConduttori =  PdfItem(
            id = 107,
            title = "Ident. conduttori nel tempo",
            path = "no",
            drawable = R.drawable.cond_nel_tempo,
            productIAP = "no",
            isFree = false )

        val lst =  PdfItem(
            id = 108,
            title = "LST",
            path = "LST_Lavori_sotto_tensione.pdf",
            drawable = R.drawable.lst,
            productIAP = "ascesi_lavori_sotto_tensione_abb",
            isFree = false )

        val misura =  PdfItem(
            id = 109,
            title = "Misura",
            path = "corrente_di_fuga.pdf",
            drawable = R.drawable.no_riso,
            productIAP = "ascesi_corrente_di_fuga_abb",
            isFree = false )

        // Titles are not unique: misura, rcMisura and riso all use "Misura". Among these, rcMisura
        // and riso also share path "no", so only id and drawable tell them apart.
        val rcMisura =  PdfItem(
            id = 110,
            title = "Misura",
            path = "no",
            drawable = R.drawable.rcd_misura,
            productIAP = "no",
            isFree = false )

        val rcdObbligo =  PdfItem(
            id = 111,
            title = "Da quando e dove è obbligatorio RCD",
            path = "no",
            drawable = R.drawable.rcd_obbligo,
            productIAP = "no",
            isFree = false )

        val riso =  PdfItem(
            id = 112,
            title = "Misura",
            path = "no",
            drawable = R.drawable.riso_misura,
            productIAP = "no",
            isFree = false )

        val risoVariati =  PdfItem(
            id = 113,
            title = "Valori variati nel tempo per Riso",
            path = "no",
            drawable = R.drawable.riso_varianti,
            productIAP = "no",
            isFree = false )

        val tempiIntervento =  PdfItem(
            id = 114,
            title = "Tempi intervento nel tempo",
            path = "no",
            drawable = R.drawable.tempiiintervallo,
            productIAP = "no",
            isFree = false )


        // The add order fixes the order callers see. A new entry must be declared above and also
        // added here; otherwise it is built and then dropped when getData returns.
        itemsList.add(coseDaSapere)
        itemsList.add(marchiDiProva)
        itemsList.add(regoleOro)
        itemsList.add(curveMagneto)
        itemsList.add(dispositivoInnesto)
        itemsList.add(dpi)
        itemsList.add(iev)
        itemsList.add(identConduttori)
        itemsList.add(lst)
        itemsList.add(misura)
        itemsList.add(rcMisura)
        itemsList.add(rcdObbligo)
        itemsList.add(riso)
        itemsList.add(risoVariati)
        itemsList.add(tempiIntervento)

        return itemsList
    }
}
