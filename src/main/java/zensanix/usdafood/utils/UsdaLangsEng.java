/*
 * Fills every label field of UsdaLangs with English text in its constructor, then calls setTexts
 * so the inherited lists carry these labels. Nutrient names and section headings are assigned
 * before that call because only they are copied into the lists. The search, donation and about
 * strings are set afterwards and are read straight from the fields.
 */
package zensanix.usdafood.utils;

/**
 * Creating an instance is what produces an English label set; the constructor does all the work
 * and leaves no field null.
 */
public class UsdaLangsEng extends UsdaLangs {
    public UsdaLangsEng() {
        // Section headings, which setTexts places last in mappingTableStrings.
        alapadatok = "Main food data";
        vitaminok = "Vitamins";
        asvanyianyagok = "Minerals";
        tovabbiadatok = "More data";

        // long_desc is not copied into either list, so its position relative to setTexts does not
        // matter.
        long_desc = "Food description";
        water = "Water (g/100 g)";
        energ_kcal = "Food energy (kcal/100 g)";
        protein = "Protein (g/100 g)";
        lipid_tot = "Total lipid (fat)(g/100 g)";
        ash = "Ash (g/100 g)";
        carbohydrt = "Carbohydrate, by difference (g/100 g)";
        fiber_td = "Total dietary fiber (g/100 g)";
        sugar_tot = "Total sugars (g/100 g)";
        calcium = "Calcium (mg/100 g)";
        iron = "Iron (mg/100 g)";
        magnesium = "Magnesium (mg/100 g)";
        phosporus = "Phosphorus (mg/100 g)";
        potassium = "Potassium (mg/100 g)";
        sodium = "Sodium (mg/100 g)";
        zinc = "Zinc (mg/100 g)";
        copper = "Copper (mg/100 g)";
        manganese = "Manganese (mg/100 g)";
        selenium = "Selenium (\u03BCg/100 g)";
        vit_c = "Vitamin C (mg/100 g)";
        thiamin = "Thiamin (mg/100 g)";
        riboflavin = "Riboflavin (mg/100 g)";
        niacin = "Niacin (mg/100 g)";
        panto_acid = "Pantothenic acid (mg/100 g)";
        vit_b6 = "Vitamin B6 (mg/100 g)";
        folate_tot = "Folate, total (\u03BCg/100 g)";
        folic_acid = "Folic acid (\u03BCg/100 g)";
        food_folate = "Food folate (\u03BCg/100 g)";
        folate_dfe = "Folate (\u03BCg dietary folate equivalents/100 g)";
        choline_tot = "Choline, total (mg/100 g)";
        vit_b12 = "Vitamin B12 (\u03BCg/100 g)";
        vit_a_iu = "Vitamin A (IU/100 g)";
        vit_a_rae = "Vitamin A (\u03BCg retinol activity equivalents/100g)";
        retinol = "Retinol (\u03BCg/100 g)";
        alpha_carot = "Alpha-carotene (\u03BCg/100 g)";
        beta_carot = "Beta-carotene (\u03BCg/100 g)";
        beta_crypt = "Beta-cryptoxanthin (\u03BCg/100 g)";
        lycopene = "Lycopene (\u03BCg/100 g)";
        lut_zea_ = "Lutein+zeazanthin (\u03BCg/100 g)";
        vit_e = "Vitamin E (alpha-tocopherol) (mg/100 g)";
        vit_d_mcg = "Vitamin D (\u03BCg/100 g))";
        vit_d_iu = "Vitamin D (IU/100 g))";
        vit_k = "Vitamin K (phylloquinone) (\u03BCg/100 g)";
        fa_sat = "Saturated fatty acid (g/100 g)";
        fa_mono = "Monounsaturated fatty acids (g/100 g)";
        fa_poly = "Polyunsaturated fatty acids (g/100 g)";
        cholestrl = "Cholesterol (mg/100 g)";

        // Must follow every nutrient and heading assignment above; a nutrient label assigned below
        // this line would appear as null in both lists.
        setTexts();

        // The \n\n puts a blank line between the two sentences when the message is shown.
        error_filter = "Not enough filter! Enter your search text or select one category of food!\n\nWithout search text, the search is slow!";
        browse_foods = "Browse foods";
        search_from = "From:";
        search_to = "To:";
        search = "Search";
        advanced_search = "Advanced search";
        change_quantity = "Change quantity";
        quantity_unit = "Quantity unit";
        change = "Change";
        // The example uses a dot as the decimal separator, in this set and in the Hungarian one
        // alike.
        szorzo = "Multiplier (eg. 3.5)";
        lang_en = "English lang.";
        lang_hu = "Magyar nyelv";

        // save_trsid and error_donation end in ": ", so any text appended to them reads as a
        // continuation after a gap.
        please_donate = "Please donate!";
        donate_please = "If you like this app, and you can do it, please donate!";
        donate = "Donate";
        thanks_donation = "Very-very Thanks for your donation! I am happy!";
        save_trsid = "Your transaction id: ";
        error_price_selection = "Please select a value!";
        error_donation = "Sorry! Error on payment process. Reason: ";

        about = "About";
        about_title = "Usda Food database";
        // One string built with +, where each \n starts a new line and the leading spaces indent
        // the sub-lines under each "*" or "-" item.
        about_text = "* Thank for:\n\n" +
                " - USDA Agricultural Research Service\n     This program data based on http://www.ars.usda.gov public Nutritient Database.\n     Data size is minified for mobile devices.\n     You can download big full databases from http://www.ars.usda.gov/Services/docs.htm?docid=22113 link\n\n" +
                " - OpenClipArt library and those authors\n     Some program picture originate from http://openclipart.org\n\n" +
                " - http://findicons.com and those authors\n     Some program pictures originate from findicons. Program use only free icons.\n\n\n" +
                "* This program is absolutely free and adfree! - If you like this program:\n      please rate it 5 stars in Google Play\n      or donate me (if you can)\n      or share with your friends!\n" +
                " - If you have problem with it, please do not rate it low, but send me an email with error details or your wishes.\n\n  And thank you also to use it!\n\n\n" +
                "* Program developer: Dana Sample (developer@mail.example)\n\n\n";
    }
}
