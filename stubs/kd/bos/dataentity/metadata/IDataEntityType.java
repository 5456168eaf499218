// Stand-in for the host platform's IDataEntityType: an entity's metadata.
package kd.bos.dataentity.metadata;

import kd.bos.dataentity.metadata.clr.DataEntityPropertyCollection;

public interface IDataEntityType {

    String getName();

    String getAlias();

    DataEntityPropertyCollection getProperties();
}
