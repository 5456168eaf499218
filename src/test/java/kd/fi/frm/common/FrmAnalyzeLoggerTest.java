/*
 * Checks how FrmAnalyzeLogger lays out nested events, lines from worker threads, printed data sets
 * and serialized maps. Its text is compared after masking the per-line invoker prefix and the cost
 * times.
 */
package kd.fi.frm.common;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import kd.bos.algo.DataSet;
import kd.bos.algo.DataType;
import kd.bos.algo.Row;
import kd.bos.algo.RowMetaFactory;
import kd.fi.frm.common.model.FrmAnalyzeLogger;

class FrmAnalyzeLoggerTest {

    private final FrmAnalyzeLogger logger = new FrmAnalyzeLogger();

    // The logs without the invoker of each line and with every cost set to 0.
    private String logs() {
        // Strips every bracketed prefix followed by a space and turns each cost into 0 ms, so the
        // expected text does not depend on timing.
        return logger.getLogs().replaceAll("\\[[^\\]]*\\] ", "").replaceAll("cost \\d+ ms", "cost 0 ms");
    }

    /**
     * Two rows, the second with a null name; ParamModelTest reuses this.
     */
    static DataSet dataSet() {
        return new DataSet(RowMetaFactory.createRowMeta(new String[] {"id", "name"},
                new DataType[] {DataType.LongType, DataType.StringType}),
                Arrays.asList(new Object[] {1L, "a"}, new Object[] {2L, null}));
    }

    @Test
    void nestedEventsWithCostLines() {
        logger.log("a");
        logger.begin("e");
        logger.log("b");
        logger.begin("f");
        logger.log("c");
        logger.end("f");
        logger.end("e");
        logger.begin("e");
        logger.log("d");
        logger.end("e");
        // begin writes the event name and indents later lines one tab deeper; end writes the name
        // with its cost at the outer depth, and a reused name starts a fresh block.
        assertEquals("a\ne\n\tb\n\tf\n\t\tc\n\tf: cost 0 ms\ne: cost 0 ms\ne\n\td\ne: cost 0 ms\n", logs());
    }

    @Test
    void workerThreadLogNestedUnderParentEvent() throws InterruptedException {
        String parent = Thread.currentThread().getId() + "";
        logger.begin("task");
        Thread worker = new Thread(() -> {
            logger.setParentThread(parent);
            logger.log("in worker");
        });
        worker.start();
        worker.join();
        logger.end("task");
        // After setParentThread the worker's lines nest under the parent's open task, behind a
        // Thread header that carries the worker id.
        assertEquals("task\n\tThread: " + worker.getId() + "0\n\t\tin worker\ntask: cost 0 ms\n", logs());
    }

    @Test
    void workerThreadsLogConcurrentlyWithoutLoss() throws InterruptedException {
        String parent = Thread.currentThread().getId() + "";
        Thread[] workers = new Thread[8];
        for (int i = 0; i < workers.length; i++) {
            workers[i] = new Thread(() -> {
                logger.setParentThread(parent);
                for (int j = 0; j < 500; j++) {
                    logger.begin("e");
                    logger.log("x");
                    logger.end("e");
                }
            });
            workers[i].start();
        }
        for (int j = 0; j < 4000; j++) {
            logger.log("p");
        }
        for (Thread worker : workers) {
            worker.join();
        }
        // 4000 parent lines plus, per worker, one Thread header and 500 rounds of begin, x and end
        // give 4000 + 8 × 1501 = 16008 lines, with none lost.
        assertEquals(4000 + 8 * (1 + 500 * 3), logs().split("\n").length);
    }

    @Test
    void dataSetPrintedOnlyWhenAsked() {
        logger.logDataSet("quiet", dataSet());
        logger.setPrintDataSet(true);
        DataSet ds = dataSet();
        logger.logDataSet("rows", ds);
        // The first set is skipped while printing is off; once printing is on, a tab-separated
        // header and the rows follow, with null printed as null.
        assertEquals("quiet\nrows\nid\tname\n1\ta\n2\tnull\n", logs());
        int count = 0;
        for (Row row : ds) {
            count++;
        }
        // Printing leaves the data set readable, so both rows still come out.
        assertEquals(2, count);
    }

    @Test
    void serializeSplitsComplexMapKeys() {
        Map<Object, Object> plain = new HashMap<>();
        plain.put("k", 1);
        logger.logWithSerialize("plain", plain);
        logger.logWithSerialize("complex", Collections.singletonMap(Arrays.asList("x", "y"), 2));
        // A map with a non-string key splits into .keys, which lists index and key JSON, and
        // .values, which maps each index to the value as text.
        assertEquals("plain: {\"k\":1}\ncomplex.keys: [\"0: [\\\"x\\\",\\\"y\\\"]\"]\ncomplex.values: {\"0\":\"2\"}\n",
                logs());
    }
}
