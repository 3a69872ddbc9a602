/*
 * Binds app objects to INSERT OR REPLACE statements for Room, with an integer kind choosing both
 * the target table and how the object is read. Kinds 0 and 2 write LineEntity rows, 1 and 3 write
 * FavoriteLineEntity rows, 4 writes LinesStops rows, 5 and 6 write FavoriteStopEntity rows, and 7
 * and every other value write StopEntity rows. Room's EntityInsertAdapter prepares the SQL from
 * createQuery and then calls bind once for each object. The object must be of the class its kind
 * expects, or the cast in bind throws.
 */
package be.evletor.mivb.mobile.line;

import be.evletor.mivb.mobile.common.LatLng;

import app.favorite.stop.StopItem;
import androidx.sqlite.SQLiteStatement;
import favorites.FavoriteLine;
import favorites.FavoriteStopEntity;
import line.entity.LineEntity;

public final class LineEntityInsertionAdapter extends androidx.room.EntityInsertAdapter<Object> {
    /**
     * Set at construction and read by both createQuery and bind. The two switches must stay
     * aligned, because bind numbers its placeholders by the column list that createQuery returns
     * for the same kind. A value outside 0 to 7, negative included, falls to default and writes
     * StopEntity rows.
     */
    public final int kind;

    @Override
    public final String createQuery() {
        // Because of OR REPLACE, a row that conflicts with an existing primary or unique key is
        // deleted and the new one written, so inserting the same line again updates it instead of
        // failing.
        switch (kind) {
            case 0:
                return "INSERT OR REPLACE INTO `LineEntity` (`id`,`mode`,`terminalA`,`terminalB`,`textColor`,`backgroundColor`,`direction`,`line_PMR`,`operator`) VALUES (?,?,?,?,?,?,?,?,?)";
            case 1:
                return "INSERT OR REPLACE INTO `FavoriteLineEntity` (`lineId`,`direction`,`position`) VALUES (?,?,?)";
            case 2:
                return "INSERT OR REPLACE INTO `LineEntity` (`id`,`mode`,`terminalA`,`terminalB`,`textColor`,`backgroundColor`,`direction`,`line_PMR`,`operator`) VALUES (?,?,?,?,?,?,?,?,?)";
            case 3:
                return "INSERT OR REPLACE INTO `FavoriteLineEntity` (`lineId`,`direction`,`position`) VALUES (?,?,?)";
            case 4:
                return "INSERT OR REPLACE INTO `LinesStops` (`lineId`,`stopId`,`direction`,`position`) VALUES (?,?,?,?)";
            case 5:
                return "INSERT OR REPLACE INTO `FavoriteStopEntity` (`lineId`,`stopId`,`direction`,`position`) VALUES (?,?,?,?)";
            case 6:
                return "INSERT OR REPLACE INTO `FavoriteStopEntity` (`lineId`,`stopId`,`direction`,`position`) VALUES (?,?,?,?)";
            case 7:
                return "INSERT OR REPLACE INTO `StopEntity` (`reference`,`type`,`name`,`stopAreaId`,`pmr`,`lat`,`lng`) VALUES (?,?,?,?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `StopEntity` (`reference`,`type`,`name`,`stopAreaId`,`pmr`,`lat`,`lng`) VALUES (?,?,?,?,?,?,?)";
        }
    }

    @Override
    public final void bind(SQLiteStatement sqliteStatement, Object obj) {
        // Placeholders are 1-based and each case binds them in the order of its column list.
        // Passing, for example, a FavoriteLine to a kind 0 adapter throws ClassCastException
        // before anything is bound.
        switch (kind) {
            case 0:
                // Each nullable String is bound with bindNull when null, so the column stores SQL
                // NULL. For example, a LineEntity with a null operator and all other fields set
                // gets text at placeholders 1 to 8 and NULL at 9.
                final LineEntity lineEntity = (LineEntity) obj;
                final String str4 = lineEntity.id;
                if (str4 == null) {
                    sqliteStatement.bindNull(1);
                } else {
                    sqliteStatement.bindText(1, str4);
                }
                final String str5 = lineEntity.mode;
                if (str5 == null) {
                    sqliteStatement.bindNull(2);
                } else {
                    sqliteStatement.bindText(2, str5);
                }
                final String str6 = lineEntity.terminalA;
                if (str6 == null) {
                    sqliteStatement.bindNull(3);
                } else {
                    sqliteStatement.bindText(3, str6);
                }
                final String str7 = lineEntity.terminalB;
                if (str7 == null) {
                    sqliteStatement.bindNull(4);
                } else {
                    sqliteStatement.bindText(4, str7);
                }
                final String str8 = lineEntity.textColor;
                if (str8 == null) {
                    sqliteStatement.bindNull(5);
                } else {
                    sqliteStatement.bindText(5, str8);
                }
                final String str9 = lineEntity.backgroundColor;
                if (str9 == null) {
                    sqliteStatement.bindNull(6);
                } else {
                    sqliteStatement.bindText(6, str9);
                }
                final String str10 = lineEntity.direction;
                if (str10 == null) {
                    sqliteStatement.bindNull(7);
                } else {
                    sqliteStatement.bindText(7, str10);
                }
                // The pmr field fills the `line_PMR` column, placeholder 8.
                final String str11 = lineEntity.pmr;
                if (str11 == null) {
                    sqliteStatement.bindNull(8);
                } else {
                    sqliteStatement.bindText(8, str11);
                }
                final String str12 = lineEntity.operator;
                if (str12 == null) {
                    sqliteStatement.bindNull(9);
                    // Both branches return, which ends the case; without the returns, control
                    // would fall into case 1 and cast the LineEntity to FavoriteLine.
                    return;
                } else {
                    sqliteStatement.bindText(9, str12);
                    return;
                }
            case 1:
                // Binds lineId and direction as text and position as an integer, in the column
                // order lineId, direction, position.
                final FavoriteLine favoriteLine = (FavoriteLine) obj;
                sqliteStatement.bindText(1, favoriteLine.lineId);
                sqliteStatement.bindText(2, favoriteLine.direction);
                sqliteStatement.bindLong(3, favoriteLine.position);
                return;
            case 2:
                // Same bindings as case 0, for the same LineEntity statement.
                final LineEntity lineEntity2 = (LineEntity) obj;
                final String str13 = lineEntity2.id;
                if (str13 == null) {
                    sqliteStatement.bindNull(1);
                } else {
                    sqliteStatement.bindText(1, str13);
                }
                final String str14 = lineEntity2.mode;
                if (str14 == null) {
                    sqliteStatement.bindNull(2);
                } else {
                    sqliteStatement.bindText(2, str14);
                }
                final String str15 = lineEntity2.terminalA;
                if (str15 == null) {
                    sqliteStatement.bindNull(3);
                } else {
                    sqliteStatement.bindText(3, str15);
                }
                final String str16 = lineEntity2.terminalB;
                if (str16 == null) {
                    sqliteStatement.bindNull(4);
                } else {
                    sqliteStatement.bindText(4, str16);
                }
                final String str17 = lineEntity2.textColor;
                if (str17 == null) {
                    sqliteStatement.bindNull(5);
                } else {
                    sqliteStatement.bindText(5, str17);
                }
                final String str18 = lineEntity2.backgroundColor;
                if (str18 == null) {
                    sqliteStatement.bindNull(6);
                } else {
                    sqliteStatement.bindText(6, str18);
                }
                final String str19 = lineEntity2.direction;
                if (str19 == null) {
                    sqliteStatement.bindNull(7);
                } else {
                    sqliteStatement.bindText(7, str19);
                }
                final String str20 = lineEntity2.pmr;
                if (str20 == null) {
                    sqliteStatement.bindNull(8);
                } else {
                    sqliteStatement.bindText(8, str20);
                }
                final String str21 = lineEntity2.operator;
                if (str21 == null) {
                    sqliteStatement.bindNull(9);
                    return;
                } else {
                    sqliteStatement.bindText(9, str21);
                    return;
                }
            case 3:
                // Same bindings as case 1.
                final FavoriteLine favoriteLine2 = (FavoriteLine) obj;
                sqliteStatement.bindText(1, favoriteLine2.lineId);
                sqliteStatement.bindText(2, favoriteLine2.direction);
                sqliteStatement.bindLong(3, favoriteLine2.position);
                return;
            case 4:
                // The three strings are null-checked as in case 0, while position is a primitive
                // bound with bindLong, so that column is never NULL from here.
                final LineStopEntity lineStopEntity = (LineStopEntity) obj;
                final String str22 = lineStopEntity.lineId;
                if (str22 == null) {
                    sqliteStatement.bindNull(1);
                } else {
                    sqliteStatement.bindText(1, str22);
                }
                final String str23 = lineStopEntity.stopId;
                if (str23 == null) {
                    sqliteStatement.bindNull(2);
                } else {
                    sqliteStatement.bindText(2, str23);
                }
                final String str24 = lineStopEntity.direction;
                if (str24 == null) {
                    sqliteStatement.bindNull(3);
                } else {
                    sqliteStatement.bindText(3, str24);
                }
                sqliteStatement.bindLong(4, lineStopEntity.position);
                return;
            case 5:
                // Binds in the column order lineId, stopId, direction, position; case 6 repeats
                // this exactly.
                final FavoriteStopEntity favoriteStopEntity = (FavoriteStopEntity) obj;
                sqliteStatement.bindText(1, favoriteStopEntity.lineId);
                sqliteStatement.bindText(2, favoriteStopEntity.stopId);
                sqliteStatement.bindText(3, favoriteStopEntity.direction);
                sqliteStatement.bindLong(4, favoriteStopEntity.position);
                return;
            case 6:
                final FavoriteStopEntity favoriteStopEntity2 = (FavoriteStopEntity) obj;
                sqliteStatement.bindText(1, favoriteStopEntity2.lineId);
                sqliteStatement.bindText(2, favoriteStopEntity2.stopId);
                sqliteStatement.bindText(3, favoriteStopEntity2.direction);
                sqliteStatement.bindLong(4, favoriteStopEntity2.position);
                return;
            case 7:
                // The five getter results go to placeholders 1 to 5 in the order they are called,
                // each as text or NULL.
                final StopItem stopItem = (StopItem) obj;
                final String str25 = stopItem.getReference();
                if (str25 == null) {
                    sqliteStatement.bindNull(1);
                } else {
                    sqliteStatement.bindText(1, str25);
                }
                final String str26 = stopItem.getName();
                if (str26 == null) {
                    sqliteStatement.bindNull(2);
                } else {
                    sqliteStatement.bindText(2, str26);
                }
                final String str27 = stopItem.getShortName();
                if (str27 == null) {
                    sqliteStatement.bindNull(3);
                } else {
                    sqliteStatement.bindText(3, str27);
                }
                final String str28 = stopItem.getMunicipality();
                if (str28 == null) {
                    sqliteStatement.bindNull(4);
                } else {
                    sqliteStatement.bindText(4, str28);
                }
                final String str29 = stopItem.getPmrName();
                if (str29 == null) {
                    sqliteStatement.bindNull(5);
                } else {
                    sqliteStatement.bindText(5, str29);
                }
                // The coordinates are bound as a pair: a present LatLng sets lat and lng as
                // doubles, and a null one makes both NULL, so a row never gets one coordinate
                // without the other.
                final LatLng latLng = stopItem.getLatLng();
                if (latLng != null) {
                    sqliteStatement.bindDouble(6, latLng.latitude);
                    sqliteStatement.bindDouble(7, latLng.longitude);
                    return;
                }
                sqliteStatement.bindNull(6);
                sqliteStatement.bindNull(7);
                return;
            default:
                // Handles every kind other than 0 to 7 and binds exactly as case 7 does.
                final StopItem stopItem2 = (StopItem) obj;
                final String str31 = stopItem2.getReference();
                if (str31 == null) {
                    sqliteStatement.bindNull(1);
                } else {
                    sqliteStatement.bindText(1, str31);
                }
                final String str32 = stopItem2.getName();
                if (str32 == null) {
                    sqliteStatement.bindNull(2);
                } else {
                    sqliteStatement.bindText(2, str32);
                }
                final String str33 = stopItem2.getShortName();
                if (str33 == null) {
                    sqliteStatement.bindNull(3);
                } else {
                    sqliteStatement.bindText(3, str33);
                }
                final String str34 = stopItem2.getMunicipality();
                if (str34 == null) {
                    sqliteStatement.bindNull(4);
                } else {
                    sqliteStatement.bindText(4, str34);
                }
                final String str35 = stopItem2.getPmrName();
                if (str35 == null) {
                    sqliteStatement.bindNull(5);
                } else {
                    sqliteStatement.bindText(5, str35);
                }
                final LatLng latLng2 = stopItem2.getLatLng();
                if (latLng2 != null) {
                    sqliteStatement.bindDouble(6, latLng2.latitude);
                    sqliteStatement.bindDouble(7, latLng2.longitude);
                    return;
                }
                sqliteStatement.bindNull(6);
                sqliteStatement.bindNull(7);
                return;
        }
    }

    /**
     * LineDaoImpl creates this with kind 0 for its LineEntity writes.
     */
    public LineEntityInsertionAdapter(int kind) {
        super();
        this.kind = kind;
    }
}
