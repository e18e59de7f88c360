/*
 * Builds a second fixed catalogue of PdfItem entries in the same shape as LibrettoData, with
 * isFree = false for every entry. getData creates new objects on every call, so the caller owns
 * the returned list. Every item with a .pdf path has a productIAP ending in "_abb", and every item
 * whose path is "no" has one without that suffix.
 */
package com.t.asce_app.repository

import com.t.asce_app.R
import com.t.asce_app.model.PdfItem

object RiassuntiData {

    /**
     * Returns 22 items with ids 5 to 26, each id used once. The list is not in id order, because
     * doccia (id 5) is added seventh, after fotovoltaico (id 11).
     */
    fun getData() : ArrayList<PdfItem> {

        val itemsList : ArrayList<PdfItem> = ArrayList()

        // Ids here (5 to 26) and in LibrettoData (100 to 114) do not overlap, so an id alone
        // identifies an entry across both catalogues.
        val locali =  PdfItem(
            id = 6,
            title = "Locali agricoli adibiti al giardinaggio",
            path = "locali_agricoli_giardinaggio.pdf",
            drawable = R.drawable.locali_agricoli,
            productIAP = "acquista_locali_agricoli_giardinaggio_abb",
            isFree = false )

        val campeggi =  PdfItem(
            id = 7,
            title = "Impianti Elettrici per campeggi e piazzuole per roulotte",
            path = "locali_Impianti_elettrici_campeggi.pdf",
            drawable = R.drawable.ic_09_camping,
            productIAP = "acquista_impianti_elettrici_per_campeggi_e_piazzuole_per_roulotte_abb",
            isFree = false )

        val zoneCond =  PdfItem(
            id = 8,
            title = "Zone cond. - libert\u00e0 di movim. limitata",
            path = "locali_zone_conduttive_movimento_limitata.pdf",
            drawable = R.drawable.serbatoio_grande,
            productIAP = "locali_zone_conduttive_movimento_limitata_abb",
            isFree = false )

        val cantieriEdili =  PdfItem(
            id = 9,
            title = "Cantieri Edili",
            path = "L-Cantieri_Edili.pdf",
            drawable = R.drawable.ic_07_cantiere,
            productIAP = "ascesi_cantieri_edili_abb",
            isFree = false )

        val ambienti =  PdfItem(
            id = 10,
            title = "Ambienti per uso medico",
            path = "L-ambienti_per_uso_medico.pdf",
            drawable = R.drawable.ic_10_dottore,
            productIAP = "ascesi_ambienti_per_uso_medico_abb",
            isFree = false )

        val fotovoltaico =  PdfItem(
            id = 11,
            title = "FotovoItaico",
            path = "Fotovoltaico.pdf",
            drawable = R.drawable.ic_11_pannello_solare,
            productIAP = "ascesi_fotovoltaico_abb",
            isFree = false )

        // Declared and added after fotovoltaico although its id of 5 is the lowest here. Anything
        // that sorts by id moves it to the front, while list order keeps it seventh.
        val doccia =  PdfItem(
            id = 5,
            title = "Bagno Doccia - Doccia Sportiva",
            path = "Bagno-Doccia.pdf",
            drawable = R.drawable.bagno,
            productIAP = "ascesi_bagno_doccia_abb",
            isFree = false )

        // Except for cucina and sauna, every entry from here to the end of the list has path "no".
        val piscina =  PdfItem(
            id = 12,
            title = "Piscina",
            path = "no",
            drawable = R.drawable.ic_03_piscina,
            productIAP = "acquista_piscina",
            isFree = false )

        val fontana =  PdfItem(
            id = 13,
            title = "Fontana a getto",
            path = "no",
            drawable = R.drawable.ic_04_fontana_a_getto,
            productIAP = "acquista_fontana_a_getto",
            isFree = false )

        val cucina =  PdfItem(
            id = 14,
            title = "Cucine industriali",
            path = "L-Cucina_industriale.pdf",
            drawable = R.drawable.ic_05_cucina_industriale,
            productIAP = "ascesi_cucina_industriale_abb",
            isFree = false )

        val sauna =  PdfItem(
            id = 15,
            title = "Sauna",
            path = "Ambiente_sauna.pdf",
            drawable = R.drawable.ic_06_sauna,
            productIAP = "ascesi_sauna_abb",
            isFree = false )

        // productIAP values repeat among the path "no" entries. "acquista_cucina_industriale" is
        // shared by snr461439, oibt, snr464113, localiServizioElettrico and darsene, and
        // "acquista_sauna" by lps, messaTerra, complessi, impianti, presaMuro and luce. Neither
        // string matches cucina's or sauna's own productIAP, and only id is unique per entry.
        val snr461439 =  PdfItem(
            id = 16,
            title = "SNR 461439",
            path = "no",
            drawable = R.drawable.dbo,
            productIAP = "acquista_cucina_industriale",
            isFree = false )

        val lps =  PdfItem(
            id = 17,
            title = "LPS SNR 464022",
            path = "no",
            drawable = R.drawable.gabbia_di_faraday,
            productIAP = "acquista_sauna",
            isFree = false )

        val oibt =  PdfItem(
            id = 18,
            title = "OIBT",
            path = "no",
            drawable = R.drawable.clessidra,
            productIAP = "acquista_cucina_industriale",
            isFree = false )

        val messaTerra =  PdfItem(
            id = 19,
            title = "Messa a Terra",
            path = "no",
            drawable = R.drawable.messa_terra2,
            productIAP = "acquista_sauna",
            isFree = false )



            // It is indented differently but declared in the same scope as the others, so it is an
            // ordinary local like the rest and is added between messaTerra and complessi.
            val snr464113 =  PdfItem(
                id = 20,
                title = "SNR 46 4113",
                path = "no",
                drawable = R.drawable.snr464113,
                productIAP = "acquista_cucina_industriale",
                isFree = false )

        val complessi =  PdfItem(
            id = 21,
            title = "Complessi pubblici e ambienti di lavoro",
            path = "no",
            drawable = R.drawable.lampione_stradale,
            productIAP = "acquista_sauna",
            isFree = false )

        val localiServizioElettrico =  PdfItem(
            id = 22,
            title = "Locali destinati al servizio elettrico",
            path = "no",
            drawable = R.drawable.locale_quadrato_con_porta,
            productIAP = "acquista_cucina_industriale",
            isFree = false )

        val impianti =  PdfItem(
            id = 23,
            title = "Impianti provvisori per svago",
            path = "no",
            drawable = R.drawable.svago,
            productIAP = "acquista_sauna",
            isFree = false )

        val darsene =  PdfItem(
            id = 24,
            title = "Darsene e zone analoghe",
            path = "no",
            drawable = R.drawable.ic_08_darsena,
            productIAP = "acquista_cucina_industriale",
            isFree = false )

        val presaMuro =  PdfItem(
            id = 25,
            title = "Prese esterne",
            path = "no",
            drawable = R.drawable.ic_01_presa_muro,
            productIAP = "acquista_sauna",
            isFree = false )

        val luce =  PdfItem(
            id = 26,
            title = "Illuminazione di emergenza",
            path = "no",
            drawable = R.drawable.ic_02_luce_emergenza,
            productIAP = "acquista_sauna",
            isFree = false )



        // Add order is the order callers receive and matches declaration order. An entry declared
        // above but left out here is discarded when getData returns.
        itemsList.add(locali)
        itemsList.add(campeggi)
        itemsList.add(zoneCond)
        itemsList.add(cantieriEdili)
        itemsList.add(ambienti)
        itemsList.add(fotovoltaico)
        itemsList.add(doccia)
        itemsList.add(piscina)
        itemsList.add(fontana)
        itemsList.add(cucina)
        itemsList.add(sauna)
        itemsList.add(snr461439)
        itemsList.add(lps)
        itemsList.add(oibt)
        itemsList.add(messaTerra)
        itemsList.add(snr464113)
        itemsList.add(complessi)
        itemsList.add(localiServizioElettrico)
        itemsList.add(impianti)
        itemsList.add(darsene)
        itemsList.add(presaMuro)
        itemsList.add(luce)


        return itemsList
    }
}
