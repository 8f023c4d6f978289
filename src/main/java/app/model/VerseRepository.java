/*
 * Gives the soras listed for a user's manhag rows, using two databases. ManhagSoraDao supplies the
 * manhag sora rows for the user's country, system, stage, level and term ids, and SoraDao loads
 * the Sora records for their ids. getSoras returns those records as SoraDao gives them.
 * getVerseProgress pairs every manhag row with its Sora, in manhag row order.
 */
package app.model;

import android.content.Context;

import app.data.dao.ManhagSoraDao;
import app.data.dao.SoraDao;
import app.db.info.ManhagSora;
import app.db.info.SoraItem;
import app.db.user.User;
import app.db.sora.Sora;

import com.renlatec.qurandeaf.model.db.ManhagDatabase;
import com.renlatec.qurandeaf.model.db.QuranDatabase;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class VerseRepository {
    public final SoraDao soraDao;
    public final ManhagSoraDao manhagDao;
    @NotNull
    public final Context context;

    public VerseRepository(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.soraDao = QuranDatabase.Companion.getInstance(this.context).getSoraDao();
        this.manhagDao = ManhagDatabase.Companion.getInstance(this.context).getManhagDao();
    }

    @NotNull
    public final List<Sora> getSoras(@NotNull User user) {
        Intrinsics.checkNotNullParameter(user, "user");
        Iterable manhagSoras = manhagDao.getManhagSoras(user.getCountry().getId(), user.getSystem().getSystemId(), user.getStage().getStageId(), user.getLevel().getLevelId(), user.getTerm().getTermId());
        // collectionSizeOrDefault uses the list size as the capacity, or 10 when the value is not
        // a Collection.
        ArrayList<Integer> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(manhagSoras, 10));

        for (ManhagSora manhagSora : (Iterable<ManhagSora>) manhagSoras) {
            ids.add(manhagSora.getSoraIdValue());
        }

        return this.soraDao.getSorasByIds(ids);
    }

    @NotNull
    public final List<SoraItem> getVerseProgress(@NotNull User user) {
        Intrinsics.checkNotNullParameter(user, "user");
        List manhagSoras = this.manhagDao.getManhagSoras(user.getCountry().getId(), user.getSystem().getSystemId(), user.getStage().getStageId(), user.getLevel().getLevelId(), user.getTerm().getTermId());
        ArrayList<Integer> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(manhagSoras, 10));

        for (Object item : manhagSoras) {
            ids.add(((ManhagSora) item).getSoraIdValue());
        }

        Iterable soras = this.soraDao.getSorasByIds(ids);
        Collection soraPairs = new ArrayList(CollectionsKt.collectionSizeOrDefault(soras, 10));

        for (Object item : soras) {
            Sora sora = (Sora) item;
            // Keys are soraNum values while lookups below use getSoraIdValue, so a Sora is found
            // only when its soraNum equals the id it was fetched by; if two soras share a soraNum,
            // toMap keeps the later one.
            soraPairs.add(TuplesKt.to(sora.getSoraNum(), sora));
        }

        Map soraMap = MapsKt.toMap(soraPairs);
        List suras = new ArrayList();
        int i = 0;

        // Walks manhagSoras by index, so the result keeps their order and has exactly one SoraItem
        // per row, duplicates included.
        for (int size = manhagSoras.size(); i < size; ++i) {
            Sora sora = (Sora) soraMap.get(((ManhagSora) manhagSoras.get(i)).getSoraIdValue());
            // A manhag row whose sora was not returned still gets an item, paired with a fresh
            // empty Sora instead of null.
            if (sora == null) {
                sora = new Sora();
            }
            suras.add(new SoraItem(sora, (ManhagSora) manhagSoras.get(i)));
        }

        return suras;
    }

    @NotNull
    public final Context getContext() {
        return this.context;
    }
}
