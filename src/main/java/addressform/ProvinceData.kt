/*
 * Holds a fixed table of Italian provinces, ordered by province name, pairing each two-letter
 * abbreviation with a display name and its postal code prefixes. Prefixes are two-character
 * strings, so leading zeros such as "00" or "09" are kept, and they should be matched as text at
 * the start of a postal code, not as numbers. The table is not one-to-one: several provinces share
 * a prefix and some list two, so one postal code can match more than one province. Every entry
 * also carries a mutable isSelected flag stored on the shared singleton instances.
 */
package addressform

/** ProvinceData is a Object that contains the Italian provinces with their abbreviations, names and postal code prefixes.  */
internal object ProvinceData {
    /**
     * Built as an array and turned into a read-only list with toList(). The Province objects
     * inside are shared, so any change to their isSelected value is seen by every reader for as
     * long as the object lives. As an example of shared prefixes, "08" appears under Cagliari,
     * Nuoro, Oristano and Sassari, "88" under both Catanzaro and Crotone, "12" under Cuneo and
     * Savona, and "20" under Milano and Monza e Brianza. A lookup by prefix must therefore be
     * ready to get several results.
     */
    val PROVINCES: List<Province> = arrayOf(
        Province("AG", "Agrigento", listOf("92")),
        Province("AL", "Alessandria", listOf("15")),
        Province("AN", "Ancona", listOf("60")),
        Province("AO", "Aosta/Aoste", listOf("11")),
        Province("AR", "Arezzo", listOf("52")),
        Province("AP", "Ascoli Piceno", listOf("63")),
        Province("AT", "Asti", listOf("14")),
        Province("AV", "Avellino", listOf("83")),
        Province("BA", "Bari", listOf("70")),
        Province("BT", "Barletta-Andria-Trani", listOf("76")),
        Province("BL", "Belluno", listOf("32")),
        Province("BN", "Benevento", listOf("82")),
        Province("BG", "Bergamo", listOf("24")),
        Province("BI", "Biella", listOf("13")),
        Province("BO", "Bologna", listOf("40")),
        Province("BZ", "Bolzano", listOf("39")),
        Province("BS", "Brescia", listOf("25")),
        Province("BR", "Brindisi", listOf("72")),
        Province("CA", "Cagliari", listOf("08", "09")),
        Province("CL", "Caltanissetta", listOf("93")),
        Province("CB", "Campobasso", listOf("86")),
        Province("CE", "Caserta", listOf("81")),
        Province("CT", "Catania", listOf("95")),
        Province("CZ", "Catanzaro", listOf("88")),
        Province("CH", "Chieti", listOf("66")),
        Province("CO", "Como", listOf("22")),
        Province("CS", "Cosenza", listOf("87")),
        Province("CR", "Cremona", listOf("26")),
        Province("KR", "Crotone", listOf("88")),
        Province("CN", "Cuneo", listOf("12", "18")),
        Province("EN", "Enna", listOf("94")),
        Province("FM", "Fermo", listOf("63")),
        Province("FE", "Ferrara", listOf("44")),
        Province("FI", "Firenze", listOf("50")),
        Province("FG", "Foggia", listOf("71")),
        Province("FC", "Forlì-Cesena", listOf("47")),
        Province("FR", "Frosinone", listOf("03")),
        Province("GE", "Genova", listOf("16")),
        Province("GO", "Gorizia", listOf("34")),
        Province("GR", "Grosseto", listOf("58")),
        Province("IM", "Imperia", listOf("18")),
        Province("IS", "Isernia", listOf("86")),
        Province("AQ", "L’Aquila", listOf("67")),
        Province("SP", "La Spezia", listOf("19")),
        Province("LT", "Latina", listOf("04")),
        Province("LE", "Lecce", listOf("73")),
        Province("LC", "Lecco", listOf("23")),
        Province("LI", "Livorno", listOf("57")),
        Province("LO", "Lodi", listOf("26")),
        Province("LU", "Lucca", listOf("55")),
        Province("MC", "Macerata", listOf("62")),
        Province("MN", "Mantova", listOf("46")),
        Province("MS", "Massa-Carrara", listOf("54")),
        Province("MT", "Matera", listOf("75")),
        Province("ME", "Messina", listOf("98")),
        Province("MI", "Milano", listOf("20")),
        Province("MO", "Modena", listOf("41")),
        Province("MB", "Monza e Brianza", listOf("20")),
        Province("NA", "Napoli", listOf("80")),
        Province("NO", "Novara", listOf("28")),
        Province("NU", "Nuoro", listOf("08")),
        Province("OR", "Oristano", listOf("08", "09")),
        Province("PD", "Padova", listOf("35")),
        Province("PA", "Palermo", listOf("90")),
        Province("PR", "Parma", listOf("43")),
        Province("PV", "Pavia", listOf("27")),
        Province("PG", "Perugia", listOf("06")),
        Province("PU", "Pesaro e Urbino", listOf("61")),
        Province("PE", "Pescara", listOf("65")),
        Province("PC", "Piacenza", listOf("29")),
        Province("PI", "Pisa", listOf("56")),
        Province("PT", "Pistoia", listOf("51")),
        Province("PN", "Pordenone", listOf("33")),
        Province("PZ", "Potenza", listOf("85")),
        Province("PO", "Prato", listOf("59")),
        Province("RG", "Ragusa", listOf("97")),
        Province("RA", "Ravenna", listOf("48")),
        Province("RC", "Reggio Calabria", listOf("89")),
        Province("RE", "Reggio Emilia", listOf("42")),
        Province("RI", "Rieti", listOf("02")),
        Province("RN", "Rimini", listOf("47")),
        Province("RM", "Roma", listOf("00")),
        Province("RO", "Rovigo", listOf("45")),
        Province("SA", "Salerno", listOf("84")),
        Province("SS", "Sassari", listOf("07", "08")),
        Province("SV", "Savona", listOf("12", "17")),
        Province("SI", "Siena", listOf("53")),
        Province("SR", "Siracusa", listOf("96")),
        Province("SO", "Sondrio", listOf("23")),
        Province("SU", "Sud Sardegna", listOf("09")),
        Province("TA", "Taranto", listOf("74")),
        Province("TE", "Teramo", listOf("64")),
        Province("TR", "Terni", listOf("05")),
        Province("TO", "Torino", listOf("10")),
        Province("TP", "Trapani", listOf("91")),
        Province("TN", "Trento", listOf("38")),
        Province("TV", "Treviso", listOf("31")),
        Province("TS", "Trieste", listOf("34")),
        Province("UD", "Udine", listOf("33")),
        Province("VA", "Varese", listOf("21")),
        Province("VE", "Venezia", listOf("30")),
        Province("VB", "Verbano-Cusio-Ossola", listOf("28")),
        Province("VC", "Vercelli", listOf("13")),
        Province("VR", "Verona", listOf("37")),
        Province("VV", "Vibo Valentia", listOf("89")),
        Province("VI", "Vicenza", listOf("36")),
        Province("VT", "Viterbo", listOf("01")),
    ).toList()


}

/**
 * Because this is a data class, equals and hashCode include isSelected, so toggling the flag
 * changes both equality and hash, which matters if instances are kept in sets or used as map keys.
 */
data class Province(val abbreviation: String, val name: String, val postal: List<String>, var isSelected: Boolean = false)
