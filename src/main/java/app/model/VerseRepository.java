package app.model;

import android.content.Context;

import app.data.dao.ManhagSoraDao;
import app.data.dao.SoraDao;
import app.db.info.ManhagSora;
import app.db.info.SoraItem;
import app.db.user.User;
import app.quran.core.model.db.verse.Sora;

import com.renlatec.qurandeaf.model.db.ManhagDatabase;
import com.renlatec.qurandeaf.model.db.QuranDatabase;

import i.k1;
import i.o2.b1;
import i.o2.y;
import i.y2.u.k0;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class VerseRepository {
    public final SoraDao verseDao;
    public final ManhagSoraDao manhagDao;
    @k.c.a.d_2
    public final Context context;

    public VerseRepository(@k.c.a.d_2 Context context) {
        k0.p(context, "context");
        this.context = context;
        this.verseDao = QuranDatabase.Companion.getInstance(this.context).getSoraDao();
        this.manhagDao = ManhagDatabase.Companion.getInstance(this.context).getManhagDao();
    }

    @k.c.a.d_2
    public final List<Sora> getVerses(@k.c.a.d_2 User user) {
        k0.p(user, "user");
        // The five user ids must all be non-null objects, since each getter result is
        // dereferenced.
        Iterable manhagSoras = manhagDao.getManhagSoras(user.getCountry().getId(), user.getSystem().getSystemId(), user.getStage().getStageId(), user.getLevel().getLevelId(), user.getTerm().getTermId());
        ArrayList<Integer> ids = new ArrayList<>(y.Y(manhagSoras, 10));

        for (ManhagSora manhagSora : (Iterable<ManhagSora>) manhagSoras) {
            ids.add(manhagSora.getSoraIdValue());
        }

        // Result order and duplicates follow whatever getSorasByIds returns, not the curriculum
        // order.
        return this.verseDao.getSorasByIds(ids);
    }

    @k.c.a.d_2
    public final List<SoraItem> getVerseProgress(@k.c.a.d_2 User user) {
        k0.p(user, "user");
        List manhagSoras = this.manhagDao.getManhagSoras(user.getCountry().getId(), user.getSystem().getSystemId(), user.getStage().getStageId(), user.getLevel().getLevelId(), user.getTerm().getTermId());
        ArrayList<Integer> ids = new ArrayList<>(y.Y(manhagSoras, 10));

        for (Object item : manhagSoras) {
            ids.add(((ManhagSora) item).getSoraIdValue());
        }

        Iterable soras = this.verseDao.getSorasByIds(ids);
        Collection soraPairs = new ArrayList(y.Y(soras, 10));

        for (Object item : soras) {
            Sora sora = (Sora) item;
            soraPairs.add(k1.a(sora.getId(), sora));
        }

        // Keyed by sora id; if two soras share an id, only one survives.
        Map soraMap = b1.B0(soraPairs);
        List suras = new ArrayList();
        int i = 0;

        for (int size = manhagSoras.size(); i < size; ++i) {
            Sora sora = (Sora) soraMap.get(((ManhagSora) manhagSoras.get(i)).getSoraIdValue());
            // A missing sora gets an empty Sora so every curriculum entry still produces an item.
            if (sora == null) {
                sora = new Sora();
            }
            suras.add(new SoraItem(sora, (ManhagSora) manhagSoras.get(i)));
        }

        return suras;
    }

    @k.c.a.d_2
    public final Context getContext() {
        return this.context;
    }
}
