/*
 * Declares line storage: lookup by id, reading all rows, single and bulk inserts, a text query
 * returning LiveData, and a Flow accessor. Subclasses supply every body, and the collections are
 * raw types.
 */
package be.evletor.mivb.mobile.line;

import androidx.lifecycle.LiveData;
import kotlinx.coroutines.flow.Flow;
import line.entity.LineEntity;

import java.util.ArrayList;
import java.util.List;

public abstract class LineDatabase {

    public abstract LineEntity findLine(String id);

    public abstract List getAll();

    public abstract void insert(LineEntity dataObj);

    public abstract void insertAll(ArrayList data);

    public abstract Flow lineDao();

    public abstract LiveData queryLines(String query);

}
