/*
 * Hungarian counterpart of UsdaLangsEng: the constructor assigns the same fields in the same
 * order, starting with the nutrient and heading labels. It then calls setTexts so the inherited
 * lists hold the Hungarian labels. Finally it sets the search, donation and about strings, which
 * stay outside the lists. Unit suffixes such as g/100 g, mg/100 g and μg/100 g match the English
 * set.
 */
package zensanix.usdafood.utils;

/**
 * Holds no state of its own; all fields come from UsdaLangs.
 */
public class UsdaLangsHun extends UsdaLangs {
    /**
     * Every field UsdaLangsEng sets is set here too, so using this set in place of the English one
     * leaves no field null.
     */
    public UsdaLangsHun() {
        alapadatok = "Alap adatok";
        vitaminok = "Vitaminok";
        asvanyianyagok = "Ásványi anyagok";
        tovabbiadatok = "További adatok";

        long_desc = "Élelmiszer neve";
        water = "Víz (g/100 g)";
        energ_kcal = "energia tartalom (kcal/100 g)";
        protein = "Fehérje (g/100 g)";
        lipid_tot = "Össz lipid (zsír)(g/100 g)";
        ash = "Hamu (g/100 g)";
        carbohydrt = "Szénhidrát (g/100 g)";
        fiber_td = "Össz élelmi rost (g/100 g)";
        sugar_tot = "Össz cukor (g/100 g)";
        calcium = "Kalcium (mg/100 g)";
        iron = "Vas (mg/100 g)";
        magnesium = "Magnézium (mg/100 g)";
        phosporus = "Foszfor (mg/100 g)";
        potassium = "Kálium (mg/100 g)";
        sodium = "Nátrium (mg/100 g)";
        zinc = "Cink (mg/100 g)";
        copper = "Réz (mg/100 g)";
        manganese = "Mangán (mg/100 g)";
        selenium = "Szelén (\u03BCg/100 g)";
        vit_c = "C-vitamin (mg/100 g)";
        thiamin = "Thiamin (mg/100 g)";
        riboflavin = "Riboflavin (mg/100 g)";
        niacin = "Niacin (mg/100 g)";
        panto_acid = "Pantotén sav (mg/100 g)";
        vit_b6 = "B6-vitamin (mg/100 g)";
        folate_tot = "Össz folát (\u03BCg/100 g)";
        folic_acid = "Folsav (\u03BCg/100 g)";
        food_folate = "Folát élelmi (\u03BCg/100 g)";
        folate_dfe = "Folát (\u03BCg dietary folate equivalents/100 g)";
        choline_tot = "Choline, össz (mg/100 g)";
        vit_b12 = "B12-vitamin (\u03BCg/100 g)";
        vit_a_iu = "A-vitamin (IU/100 g)";
        vit_a_rae = "A-vitamin (\u03BCg retinol aktivitási érték/100g)";
        retinol = "Retinol (\u03BCg/100 g)";
        alpha_carot = "Alpha-karotin (\u03BCg/100 g)";
        beta_carot = "Béta-karotin (\u03BCg/100 g)";
        beta_crypt = "Beta-cryptoxanthin (\u03BCg/100 g)";
        lycopene = "Lycopin (\u03BCg/100 g)";
        lut_zea_ = "Lutein+zeazanthin (\u03BCg/100 g)";
        vit_e = "E-vitamin (alpha-tocopherol) (mg/100 g)";
        vit_d_mcg = "D-vitamin (\u03BCg/100 g))";
        vit_d_iu = "D-vitamin (IU/100 g))";
        vit_k = "K-vitamin (phylloquinone) (\u03BCg/100 g)";
        fa_sat = "Telített zsírsav (g/100 g)";
        fa_mono = "Egyszeresen telítetlen zsírsav (g/100 g)";
        fa_poly = "Többszörösen telítetlen zsírsav (g/100 g)";
        cholestrl = "Koleszterin (mg/100 g)";

        // The same ordering rule holds as in the English set: nutrient and heading labels must
        // already be set here, or the lists receive null for them.
        setTexts();

        // The \n\n splits the message into two parts with a blank line between them.
        error_filter = "Kevés a szűrő! Add meg a keresett szöveget vagy válassz az élelmiszer kategóriákból!\n\nKereső szó nélkül a keresés lassú!";
        browse_foods = "Tallózás az élelmiszerek közt";
        search_from = "Tól:";
        search_to = "Ig:";
        search = "Keresés";
        advanced_search = "Összetett keresés";
        change_quantity = "Mennyiség módosítása";
        quantity_unit = "Mennyiségi egység";
        change = "Módosít";
        szorzo = "Szorzó (pl. 3.5)";
        // Both language names are identical in both subclasses, each written in its own language,
        // so a language picker shows the same two entries whichever set is active.
        lang_en = "English lang.";
        lang_hu = "Magyar nyelv";

        please_donate = "Kérlek támogass!";
        donate_please = "Ha van rá lehetőséged és tetszik neked az alkalmazás, kérlek támogasd!";
        donate = "Támogatás";
        thanks_donation = "NAgyon-nagyon köszönöm a támogatást! Örülök neki!";
        // Like the English version, this ends in ": " so appended text follows after a gap;
        // error_donation below does the same.
        save_trsid = "A tranzakciós azonosítód: ";
        error_price_selection = "válassz egy értéket!";
        error_donation = "Elnézést! Hiba történt a fizetési folyamatban. Oka: ";

        about = "Névjegy";
        about_title = "Usda Élelmiszer Adatbázis";
        // Built the same way as the English about text, with \n for line breaks and leading spaces
        // to indent the sub-lines.
        about_text = "* Köszönet:\n\n" +
                " - USDA Agricultural Research Service-nek\n     A program adatai a http://www.ars.usda.gov publikus élelmiszer adatbázison alapulnak.\n     Az adatok mennyisége minimalizálva lett mobil használatra.\n     Letöltheted a teljes nagy adatbázist a http://www.ars.usda.gov/Services/docs.htm?docid=22113 linkről.\n\n" +
                " - Az OpenClipArt könyvtárnak és a szerkesztőinek\n     A program néhány képe a http://openclipart.org -ról származik\n\n" +
                " - A http://findicons.com -nak és a közzétevőinek\n     A program néhány képe a findicons-ról származik. Csak ingyenes ikonok vannak benne használva.\n\n\n" +
                "* Ez egy teljesen ingyenes és hirdetésmentes program! - Ha tetszik neked:\n      kérlek pontozd 5 csillagra a Google Play-ben\n      vagy támogass engem (ha tudsz)\n      vagy oszd meg a barátaiddal!\n" +
                " - Ha valami problémád van vele, kérlek ne pontozd alacsonyra, de küldj nekem egy e-mailt a hiba részleteivel vagy az óhajoddal.\n\n  És neked is köszönöm, hogy használod!\n\n\n" +
                "* Program fejlesztő: Dana Sample (developer@mail.example)\n\n\n";
    }
}
