/*
 * Holds one migration object per schema step, from version 1 up to 16, fifteen in all. Each field
 * is named for the start and end version it bridges. Because each object covers a single step,
 * upgrading a database from version 3 to 16 takes the thirteen steps MIGRATION_3_4 through
 * MIGRATION_15_16, in that order.
 */
package eu.zensarel.ticketingandroidlibrary.database3;

public abstract class DatabaseMigrations {
    public static final AddEventAndContractColumnsMigration MIGRATION_1_2 = new AddEventAndContractColumnsMigration();
    public static final AddTariffTypeMigration MIGRATION_2_3 = new AddTariffTypeMigration();
    public static final AddInspectionElementsMigration MIGRATION_3_4 = new AddInspectionElementsMigration();
    public static final AddFirstOperatorInspectionElementsMigration MIGRATION_4_5 = new AddFirstOperatorInspectionElementsMigration();
    public static final AddOperatorInspectionElementsMigration MIGRATION_5_6 = new AddOperatorInspectionElementsMigration();
    public static final Migration6To7 MIGRATION_6_7 = new Migration6To7();
    public static final Migration7To8 MIGRATION_7_8 = new Migration7To8();
    public static final Migration8To9 MIGRATION_8_9 = new Migration8To9();
    public static final Migration9To10 MIGRATION_9_10 = new Migration9To10();
    public static final AddTariffZonesMigration MIGRATION_10_11 = new AddTariffZonesMigration();
    public static final RebuildTariffTableMigration MIGRATION_11_12 = new RebuildTariffTableMigration();
    public static final RebuildArticleTableMigration MIGRATION_12_13 = new RebuildArticleTableMigration();
    public static final AddCounterStartReferenceMigration MIGRATION_13_14 = new AddCounterStartReferenceMigration();
    public static final AddTariffValidationModesMigration MIGRATION_14_15 = new AddTariffValidationModesMigration();
    /**
     * This is the newest step. Any schema version beyond 16 needs its own step added after this
     * one.
     */
    public static final RebuildArticleAndTariffTablesMigration MIGRATION_15_16 = new RebuildArticleAndTariffTablesMigration();
}
