/*
 * Lists French departments by name, each holding its department number as text, which keeps
 * leading zeros such as "01" and Corsica's letters in "2A" and "2B". code() derives an integer
 * from that text for the GcReferential contract. ofNumber finds a department by its text number,
 * and compactName drops the underscores of the constant name. Lookups scan all constants and throw
 * IllegalStateException on a miss.
 */
package io.rennoria.gc.db.entity;

/**
 * French departments, known by their number ("01", "2A", "971"); the code is that number, with
 * 201 and 202 for Corsica's 2A and 2B.
 */
public enum GcDistrict implements GcReferential {
    Ain("01"),
    Aisne("02"),
    Allier("03"),
    Alpes_de_Haute_Provence("04"),
    Hautes_Alpes("05"),
    Alpes_Maritimes("06"),
    Ardeche("07"),
    Ardennes("08"),
    Ariege("09"),
    Aube("10"),
    Aude("11"),
    Aveyron("12"),
    Bouches_du_Rhone("13"),
    Calvados("14"),
    Cantal("15"),
    Charente("16"),
    Charente_Maritime("17"),
    Cher("18"),
    Correze("19"),
    /**
     * Corsica's two departments sit between 19 and 21, where 20 would be. Their codes are 201 and
     * 202, not 20.
     */
    Corse_du_Sud("2A"),
    Haute_Corse("2B"),
    Cote_d_Or("21"),
    Cotes_d_Armor("22"),
    Creuse("23"),
    Dordogne("24"),
    Doubs("25"),
    Drome("26"),
    Eure("27"),
    Eure_et_Loir("28"),
    Finistere("29"),
    Gard("30"),
    Haute_Garonne("31"),
    Gers("32"),
    Gironde("33"),
    Herault("34"),
    Ille_et_Vilaine("35"),
    Indre("36"),
    Indre_et_Loire("37"),
    Isere("38"),
    Jura("39"),
    Landes("40"),
    Loir_et_Cher("41"),
    Loire("42"),
    Haute_Loire("43"),
    Loire_Atlantique("44"),
    Loiret("45"),
    Lot("46"),
    Lot_et_Garonne("47"),
    Lozere("48"),
    Maine_et_Loire("49"),
    Manche("50"),
    Marne("51"),
    Haute_Marne("52"),
    Mayenne("53"),
    Meurthe_et_Moselle("54"),
    Meuse("55"),
    Morbihan("56"),
    Moselle("57"),
    Nievre("58"),
    Nord("59"),
    Oise("60"),
    Orne("61"),
    Pas_de_Calais("62"),
    Puy_de_Dome("63"),
    Pyrenees_Atlantiques("64"),
    Hautes_Pyrenees("65"),
    Pyrenees_Orientales("66"),
    Bas_Rhin("67"),
    Haut_Rhin("68"),
    Rhone("69"),
    Haute_Saone("70"),
    Saone_et_Loire("71"),
    Sarthe("72"),
    Savoie("73"),
    Haute_Savoie("74"),
    Paris("75"),
    Seine_Maritime("76"),
    Seine_et_Marne("77"),
    Yvelines("78"),
    Deux_Sevres("79"),
    Somme("80"),
    Tarn("81"),
    Tarn_et_Garonne("82"),
    Var("83"),
    Vaucluse("84"),
    Vendee("85"),
    Vienne("86"),
    Haute_Vienne("87"),
    Vosges("88"),
    Yonne("89"),
    Territoire_de_Belfort("90"),
    Essonne("91"),
    Hauts_de_Seine("92"),
    Seine_Saint_Denis("93"),
    Val_de_Marne("94"),
    Val_d_Oise("95"),
    Guadeloupe("971"),
    Martinique("972"),
    Guyane("973"),
    La_Reunion("974"),
    Mayotte("976");

    private final String number;

    GcDistrict(String number) {
        this.number = number;
    }

    @Override
    public int code() {
        // Each letter becomes two digits before parsing, so "2A" gives "201" and "2B" gives "202".
        // "01" parses to 1 and "971" to 971, so numbers without letters keep their value and all
        // codes stay distinct.
        return Integer.parseInt(number.replace("A", "01").replace("B", "02"));
    }

    @Override
    public String compactName() {
        // Cote_d_Or gives CotedOr. The constant names carry no accents, so compact names are plain
        // ASCII letters.
        return name().replaceAll("_", "");
    }

    public String number() {
        return number;
    }

    public static GcDistrict ofNumber(String number) {
        // Comparison is on the text number and ignores case, so "2a" finds Corse_du_Sud. "1" does
        // not find Ain, whose number is "01".
        for (GcDistrict district : values()) {
            if (district.number.equalsIgnoreCase(number)) {
                return district;
            }
        }
        throw new IllegalStateException(String.format("Can't find %s for number: %s", GcDistrict.class.getSimpleName(), number));
    }
}
