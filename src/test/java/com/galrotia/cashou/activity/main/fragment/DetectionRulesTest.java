/*
 * Checks, without any screen or server, the bean rules the weighing pages use. Each item is
 * compared with the previous record, giving 1 for up, -1 for down or equal, and -2 when there is
 * no previous record. The body type is named and rated from each scale's code, the QN
 * skeletal-muscle row has its trend key, and the QN standard weight and ranges depend on sex. TF
 * and QN beans are checked side by side because they share these rules but take different inputs:
 * TF takes a numeric body code and a fat fraction, QN a type name.
 */
package com.galrotia.cashou.activity.main.fragment;

import static org.junit.Assert.assertEquals;

import com.galrotia.cashou.activity.main.fragment.detectionqnfragmentmvp.bean.DetectionQnBean;
import com.galrotia.cashou.activity.main.fragment.detectionqnfragmentmvp.bean.YseterdayDetectionQnBean;
import com.galrotia.cashou.activity.main.fragment.detectiontffragmentmvp.bean.DetectionTfBean;
import com.galrotia.cashou.activity.main.fragment.detectiontffragmentmvp.bean.YseterdayDetectionTfBean;
import com.galrotia.cashou.common.base.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the weighing pages rest on: the marks against the previous record, the body type. */
@RunWith(RobolectricTestRunner.class)
public class DetectionRulesTest {

    /**
     * The marks are worked out from the previous record attached at the time of the call, so
     * changing that record after setYesterdayBean changes the next result.
     */
    @Test
    public void anItemIsMarkedUpWhenAboveThePreviousRecordElseDown() {
        DetectionTfBean tf = new DetectionTfBean();
        tf.setWeight(70f);
        tf.setFatPercentage(0.292f); // a fraction, shown and uploaded as 29.2
        assertEquals(-2, tf.getWeightChangeToday()); // no previous record: no mark
        YseterdayDetectionTfBean.DataBean before = new YseterdayDetectionTfBean.DataBean();
        before.setWeight(68.0);
        before.setFatPer(29.2);
        tf.setYesterdayBean(before);
        // 70 today against 68 before is up, giving 1.
        assertEquals(1, tf.getWeightChangeToday());
        assertEquals(-1, tf.getFatPercentageChangeToday()); // unchanged counts as down
        before.setWeight(70.4);
        // 70 against 70.4 is down, giving -1.
        assertEquals(-1, tf.getWeightChangeToday());

        DetectionQnBean qn = new DetectionQnBean();
        qn.setWeight(58f);
        assertEquals(-2, qn.getWeightChangeToday());
        YseterdayDetectionQnBean.DataBean previous = new YseterdayDetectionQnBean.DataBean();
        previous.setWeight(60.0);
        qn.setYesterdayBean(previous);
        // QN follows the same rule: 58 against 60 gives -1, and against 57.9 gives 1.
        assertEquals(-1, qn.getWeightChangeToday());
        previous.setWeight(57.9);
        assertEquals(1, qn.getWeightChangeToday());
    }

    @Test
    public void theBodyTypeIsNamedAndRatedFromEachScalesCode() {
        DetectionTfBean tf = new DetectionTfBean();
        // With no code set, the TF bean asks for a detection instead of naming a type.
        assertEquals("请检测", tf.getJudgeBodyString());
        String[] names = {"隐性肥胖型", "脂肪过多型", "肥胖型", "肌肉不足型", "健康匀称型", "超重型", "消瘦型", "低脂肪型", "运动员型"};
        // Codes run from 1 to 9, and each one is checked against names[code - 1].
        for (int code = 1; code <= names.length; code++) {
            tf.setJudgeBody(code);
            assertEquals(names[code - 1], tf.getJudgeBodyString());
        }
        // The QN scale names the type; the page rates it on the TF codes (5 and 9 green, 1-3 and 6 red).
        DetectionQnBean qn = new DetectionQnBean();
        // A QN bean with no type name set rates -1.
        assertEquals(-1, qn.getJudgeBodyLevel());
        String[] qnNames = {"隐形肥胖型", "运动不足型", "偏瘦型", "标准型", "偏瘦肌肉型", "肥胖型", "偏胖型", "标准肌肉型", "非常肌肉型"};
        // Each QN name rates as its position, 1 to 9, in this list. The name is the assert
        // message, so a failure tells which one went wrong.
        for (int level = 1; level <= qnNames.length; level++) {
            qn.setJudgeBody(qnNames[level - 1]);
            assertEquals(qnNames[level - 1], level, qn.getJudgeBodyLevel());
        }
    }

    @Test
    public void theQnSkeletalMuscleRowIsKeyedForItsTrend() {
        // Row 4 of the empty template list is the skeletal-muscle row, and its key is the field
        // name that its trend is looked up by.
        DetectionQnBean.ItemBean row = DetectionQnBean.getListEmptyAllForRecyclerView().get(4);
        assertEquals("骨骼肌", row.getItemTyep());
        assertEquals("boneMuscleWeight", row.getItemKey());
    }

    @Test
    public void qnStandardWeightAndRangesFollowTheAppsSexCodesAndJudgeRates() {
        DetectionQnBean man = new DetectionQnBean();
        man.setSex(AppConstants.MALE);
        man.setHight(175);
        man.setWeight(70f);
        assertEquals(66.5f, man.getSwWeight(), 0.01f); // (175 - 80) * 0.7
        // The male fat-percentage minimum is 11 %.
        assertEquals(11f, man.getFatPercentageMin(), 0f);
        // 70 kg against the 66.5 standard gives weight level 0.
        assertEquals(0, man.getWeightLevel());
        man.setProteinWeightPre(17f); // 11.9 kg: the rate is judged against 16-18 %
        man.setBoneMuscleWeightPre(55f);
        // Both rates lie inside their bands, so both levels are 0.
        assertEquals(0, man.getProteinWeightLevel());
        assertEquals(0, man.getBoneMuscleWeightLevel());
        DetectionQnBean woman = new DetectionQnBean();
        woman.setSex(AppConstants.FEMALE);
        woman.setHight(165);
        woman.setWeight(58f);
        assertEquals(52.22f, woman.getSwWeight(), 0.01f); // (165 * 1.37 - 110) * 0.45
        // The female minimum is 21 %, ten points above the male one.
        assertEquals(21f, woman.getFatPercentageMin(), 0f);
        // 58 kg against her 52.22 standard gives level 1, where the man's 70 against 66.5 gave 0.
        assertEquals(1, woman.getWeightLevel());
        assertEquals(36.5f, woman.getMuscleWeightMin(), 0f); // her band above 160 cm
        assertEquals(42.5f, woman.getMuscleWeightMax(), 0f);
    }
}
