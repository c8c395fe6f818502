/*
 * Holds one language's set of UI label strings as public fields and turns them into two ordered
 * lists for the views. A subclass assigns the fields in its constructor and then calls setTexts.
 * That call copies the nutrient and section-heading labels into mappingTableStrings, lined up
 * index by index with the resource ids in mappingTableIds, and rebuilds foodDatasForAdapter as
 * key-label pairs, one per nutrient field. The lists hold the String values present at the time of
 * that call, so setTexts has to run after those fields are set and again after any of them
 * changes.
 */
package zensanix.usdafood.utils;

import zensanix.usdafood.R;

import java.util.ArrayList;

/**
 * Abstract with no abstract methods, so it cannot be instantiated directly; a concrete language
 * subclass must supply the values of its fields.
 */
public abstract class UsdaLangs {
    /**
     * Every field starts null. The nutrient names and the four section headings feed setTexts,
     * while the remaining fields are read straight from the object and can be set before or after
     * setTexts without affecting the lists.
     */
    public String alapadatok, vitaminok, asvanyianyagok, tovabbiadatok, long_desc, water, energ_kcal, protein,
            lipid_tot, ash, carbohydrt, fiber_td, sugar_tot, calcium, iron, magnesium, phosporus,
            potassium, sodium, zinc, copper, manganese, selenium, vit_c, thiamin, riboflavin, niacin,
            panto_acid, vit_b6, folate_tot, folic_acid, food_folate, folate_dfe, choline_tot, vit_b12,
            vit_a_iu, vit_a_rae, retinol, alpha_carot, beta_carot, beta_crypt, lycopene, lut_zea_,
            vit_e, vit_d_mcg, vit_d_iu, vit_k, fa_sat, fa_mono, fa_poly, cholestrl, error_filter,
            browse_foods, search_from, search_to, search, advanced_search, change_quantity, change,
            quantity_unit, szorzo, lang_en, lang_hu, please_donate, donate_please, donate, error_donation,
            thanks_donation, save_trsid, error_price_selection, about, about_title, about_text;

    /**
     * Filled only by setTexts; an entry that is null means the matching field was not assigned
     * before that call.
     */
    public ArrayList<String> mappingTableStrings = new ArrayList<String>();
    /**
     * Fifty ids: the 46 nutrient label views followed by the four section headings. Their order
     * must stay identical to the add order in setTexts, so inserting an id here needs a matching
     * add at the same position there; otherwise every label after that point shifts onto the wrong
     * view.
     */
    public int[] mappingTableIds = { R.id.felirat_energ_kcal, R.id.felirat_water, R.id.felirat_protein,
            R.id.felirat_lipid_tot, R.id.felirat_ash, R.id.felirat_carbohydrt, R.id.felirat_fiber_td,
            R.id.felirat_sugar_tot, R.id.felirat_calcium, R.id.felirat_iron, R.id.felirat_magnesium,
            R.id.felirat_phosporus, R.id.felirat_potassium, R.id.felirat_sodium, R.id.felirat_zinc,
            R.id.felirat_copper, R.id.felirat_manganese, R.id.felirat_selenium, R.id.felirat_vit_c,
            R.id.felirat_thiamin, R.id.felirat_riboflavin, R.id.felirat_niacin, R.id.felirat_panto_acid,
            R.id.felirat_vit_b6, R.id.felirat_folate_tot, R.id.felirat_folic_acid, R.id.felirat_food_folate,
            R.id.felirat_folate_dfe, R.id.felirat_choline_tot, R.id.felirat_vit_b12, R.id.felirat_vit_a_iu,
            R.id.felirat_vit_a_rae, R.id.felirat_retinol, R.id.felirat_alpha_carot, R.id.felirat_beta_carot,
            R.id.felirat_beta_crypt, R.id.felirat_lycopene, R.id.felirat_lut_zea_, R.id.felirat_vit_e,
            R.id.felirat_vit_d_mcg, R.id.felirat_vit_d_iu, R.id.felirat_vit_k, R.id.felirat_fa_sat,
            R.id.felirat_fa_mono, R.id.felirat_fa_poly, R.id.felirat_cholestrl, R.id.main_food_data,
            R.id.vitamins, R.id.minerals, R.id.more_data };

    /**
     * One FoodDatas per nutrient, built from the field name as key and the current label. Its
     * order is independent of mappingTableIds and starts with energy, protein and carbohydrate.
     */
    public ArrayList<FoodDatas> foodDatasForAdapter = new ArrayList<FoodDatas>();

    /**
     * Rebuilds both lists from scratch, so calling it again, for example after changing a label,
     * yields the same sizes rather than duplicated entries.
     */
    public void setTexts() {
        // Clearing first keeps the list at exactly fifty entries; without it a second call would
        // append another fifty, and positions past the first fifty would no longer line up with
        // mappingTableIds.
        mappingTableStrings.clear();
        mappingTableStrings.add(energ_kcal);
        mappingTableStrings.add(water);
        mappingTableStrings.add(protein);
        mappingTableStrings.add(lipid_tot);
        mappingTableStrings.add(ash);
        mappingTableStrings.add(carbohydrt);
        mappingTableStrings.add(fiber_td);
        mappingTableStrings.add(sugar_tot);
        mappingTableStrings.add(calcium);
        mappingTableStrings.add(iron);
        mappingTableStrings.add(magnesium);
        mappingTableStrings.add(phosporus);
        mappingTableStrings.add(potassium);
        mappingTableStrings.add(sodium);
        mappingTableStrings.add(zinc);
        mappingTableStrings.add(copper);
        mappingTableStrings.add(manganese);
        mappingTableStrings.add(selenium);
        mappingTableStrings.add(vit_c);
        mappingTableStrings.add(thiamin);
        mappingTableStrings.add(riboflavin);
        mappingTableStrings.add(niacin);
        mappingTableStrings.add(panto_acid);
        mappingTableStrings.add(vit_b6);
        mappingTableStrings.add(folate_tot);
        mappingTableStrings.add(folic_acid);
        mappingTableStrings.add(food_folate);
        mappingTableStrings.add(folate_dfe);
        mappingTableStrings.add(choline_tot);
        mappingTableStrings.add(vit_b12);
        mappingTableStrings.add(vit_a_iu);
        mappingTableStrings.add(vit_a_rae);
        mappingTableStrings.add(retinol);
        mappingTableStrings.add(alpha_carot);
        mappingTableStrings.add(beta_carot);
        mappingTableStrings.add(beta_crypt);
        mappingTableStrings.add(lycopene);
        mappingTableStrings.add(lut_zea_);
        mappingTableStrings.add(vit_e);
        mappingTableStrings.add(vit_d_mcg);
        mappingTableStrings.add(vit_d_iu);
        mappingTableStrings.add(vit_k);
        mappingTableStrings.add(fa_sat);
        mappingTableStrings.add(fa_mono);
        mappingTableStrings.add(fa_poly);
        mappingTableStrings.add(cholestrl);
        // The four headings come last, matching the last four ids main_food_data, vitamins,
        // minerals and more_data.
        mappingTableStrings.add(alapadatok);
        mappingTableStrings.add(vitaminok);
        mappingTableStrings.add(asvanyianyagok);
        mappingTableStrings.add(tovabbiadatok);

        // For the same reason as the first clear, the adapter list must hold 46 entries, one per
        // nutrient, after every call.
        foodDatasForAdapter.clear();

        // The key string repeats the field's own name, so the key for protein is "protein"
        // whatever the language of the label beside it.
        foodDatasForAdapter.add(new FoodDatas("energ_kcal", energ_kcal));
        foodDatasForAdapter.add(new FoodDatas("protein", protein));
        foodDatasForAdapter.add(new FoodDatas("carbohydrt", carbohydrt));
        foodDatasForAdapter.add(new FoodDatas("fiber_td", fiber_td));
        foodDatasForAdapter.add(new FoodDatas("sodium", sodium));
        foodDatasForAdapter.add(new FoodDatas("sugar_tot", sugar_tot));
        foodDatasForAdapter.add(new FoodDatas("lipid_tot", lipid_tot));
        foodDatasForAdapter.add(new FoodDatas("calcium", calcium));
        foodDatasForAdapter.add(new FoodDatas("iron", iron));
        foodDatasForAdapter.add(new FoodDatas("magnesium", magnesium));
        foodDatasForAdapter.add(new FoodDatas("phosporus", phosporus));
        foodDatasForAdapter.add(new FoodDatas("potassium", potassium));

        foodDatasForAdapter.add(new FoodDatas("zinc", zinc));
        foodDatasForAdapter.add(new FoodDatas("copper", copper));
        foodDatasForAdapter.add(new FoodDatas("manganese", manganese));
        foodDatasForAdapter.add(new FoodDatas("selenium", selenium));

        foodDatasForAdapter.add(new FoodDatas("vit_c", vit_c));
        foodDatasForAdapter.add(new FoodDatas("thiamin", thiamin));
        foodDatasForAdapter.add(new FoodDatas("riboflavin", riboflavin));
        foodDatasForAdapter.add(new FoodDatas("niacin", niacin));
        foodDatasForAdapter.add(new FoodDatas("panto_acid", panto_acid));
        foodDatasForAdapter.add(new FoodDatas("vit_b6", vit_b6));
        foodDatasForAdapter.add(new FoodDatas("folate_tot", folate_tot));
        foodDatasForAdapter.add(new FoodDatas("folic_acid", folic_acid));
        foodDatasForAdapter.add(new FoodDatas("food_folate", food_folate));
        foodDatasForAdapter.add(new FoodDatas("folate_dfe", folate_dfe));
        foodDatasForAdapter.add(new FoodDatas("choline_tot", choline_tot));
        foodDatasForAdapter.add(new FoodDatas("vit_b12", vit_b12));
        foodDatasForAdapter.add(new FoodDatas("vit_a_iu", vit_a_iu));
        foodDatasForAdapter.add(new FoodDatas("vit_a_rae", vit_a_rae));
        foodDatasForAdapter.add(new FoodDatas("retinol", retinol));
        foodDatasForAdapter.add(new FoodDatas("alpha_carot", alpha_carot));
        foodDatasForAdapter.add(new FoodDatas("beta_carot", beta_carot));
        foodDatasForAdapter.add(new FoodDatas("beta_crypt", beta_crypt));
        foodDatasForAdapter.add(new FoodDatas("lycopene", lycopene));
        foodDatasForAdapter.add(new FoodDatas("lut_zea_", lut_zea_));
        foodDatasForAdapter.add(new FoodDatas("vit_e", vit_e));
        foodDatasForAdapter.add(new FoodDatas("vit_d_mcg", vit_d_mcg));
        foodDatasForAdapter.add(new FoodDatas("vit_d_iu", vit_d_iu));
        foodDatasForAdapter.add(new FoodDatas("vit_k", vit_k));

        foodDatasForAdapter.add(new FoodDatas("fa_sat", fa_sat));
        foodDatasForAdapter.add(new FoodDatas("fa_mono", fa_mono));
        foodDatasForAdapter.add(new FoodDatas("fa_poly", fa_poly));
        foodDatasForAdapter.add(new FoodDatas("cholestrl", cholestrl));
        // Ash and water go at the end here although they sit near the top of mappingTableStrings;
        // the two lists need not share an order.
        foodDatasForAdapter.add(new FoodDatas("ash", ash));
        foodDatasForAdapter.add(new FoodDatas("water", water));
    }
}
