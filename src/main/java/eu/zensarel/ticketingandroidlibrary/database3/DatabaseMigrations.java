package eu.zensarel.ticketingandroidlibrary.database3;

public abstract class DatabaseMigrations {
    /**
     * Each migration is a single shared instance created once when this class loads.
     */
    public static final AddEventAndContractColumnsMigration sessionFactory = new AddEventAndContractColumnsMigration();
    public static final AddTariffTypeMigration tokenParser = new AddTariffTypeMigration();
    public static final AddInspectionElementsMigration cardValidator = new AddInspectionElementsMigration();
    public static final AddFirstOperatorInspectionElementsMigration contractMapper = new AddFirstOperatorInspectionElementsMigration();
    public static final AddOperatorInspectionElementsMigration dateFormatter = new AddOperatorInspectionElementsMigration();
    public static final Migration6To7 priceFormatter = new Migration6To7();
    public static final Migration7To8 qrEncoder = new Migration7To8();
    public static final Migration8To9 nfcReader = new Migration8To9();
    public static final Migration9To10 bleScanner = new Migration9To10();
    public static final AddTariffZonesMigration jsonConverter = new AddTariffZonesMigration();
    public static final RebuildTariffTableMigration xmlWriter = new RebuildTariffTableMigration();
    public static final RebuildArticleTableMigration eventParser = new RebuildArticleTableMigration();
    public static final AddCounterStartReferenceMigration zipArchiver = new AddCounterStartReferenceMigration();
    public static final AddTariffValidationModesMigration hashEncoder = new AddTariffValidationModesMigration();
    public static final RebuildArticleAndTariffTablesMigration checksumCalculator = new RebuildArticleAndTariffTablesMigration();
}
