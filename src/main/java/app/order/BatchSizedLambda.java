/*
 * Suspend-style function object that fetches one batch through ImpressionDao's default getBatch,
 * always with a fixed batch size of 500.
 */
package app.order;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;

public final class BatchSizedLambda implements Function1 {
    public final int batchSize;
    public final ImpressionDaoImpl repository;

    public BatchSizedLambda(ImpressionDaoImpl impressionDaoImpl) {
        this.repository = impressionDaoImpl;
        this.batchSize = 500;
    }

    @Override
    public final Object invoke(Object continuation) {
        ImpressionDaoImpl impressionDaoImpl = this.repository;
        // Throws NullPointerException early if the repository is null.
        impressionDaoImpl.getClass();
        return ImpressionDao.DefaultImpls.getBatch(impressionDaoImpl, this.batchSize, (Continuation) continuation);
    }
}
