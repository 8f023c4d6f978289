package app.data.dao;

import quran.ayarect.AyaRect;

import d.b0.z;

import java.util.List;

@d.b0.b
public interface ExportLineDao {

    /**
     * Returns every ExportLine row for the page, whatever its sora.
     */
    @z("select * from ExportLine where PageNo = :pageNum")
    @k.c.a.d_2
    List<AyaRect> getExportLinesByPage(int pageNum);

    /**
     * Narrows the page lookup to one sora.
     */
    @z("select * from ExportLine where PageNo = :pageNum and SoraID = :soraNum")
    @k.c.a.d_2
    List<AyaRect> getExportLinesByPageAndSora(int pageNum, int soraNum);
}
