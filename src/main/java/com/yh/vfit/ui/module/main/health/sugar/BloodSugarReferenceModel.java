/*
 * Thin pass-through from the reference presenter to the BloodSugarReferenceData singleton,
 * obtained once in the constructor. Each method forwards its argument unchanged and returns or
 * performs the store's result, with no filtering or caching here. References can be read by data
 * type or by reference type, saved in bulk and deleted. Standards can be read in full and saved.
 */
package com.yh.vfit.ui.module.main.health.sugar;

import com.yh.vfit.data.BloodSugarReferenceData;
import com.yh.vfit.entity.health.sugar.BloodSugarReference;
import com.yh.vfit.entity.health.sugar.BloodSugarStandard;
import com.yh.vfit.ui.base.model.BaseModel;

import java.util.List;

public class BloodSugarReferenceModel extends BaseModel<BloodSugarReferenceContract.IBloodSugarReferencePresenter> implements BloodSugarReferenceContract.IBloodSugarReferenceModel {

    private BloodSugarReferenceData bloodSugarReferenceData;

    public BloodSugarReferenceModel(BloodSugarReferenceContract.IBloodSugarReferencePresenter presenter) {
        super(presenter);
        // Every method below uses this one store instance for the life of the model.
        bloodSugarReferenceData = BloodSugarReferenceData.getInstance();
    }

    public List<BloodSugarReference> getReferencesByDataType(int dataType) {
        return bloodSugarReferenceData.getReferencesByDataType(dataType);
    }

    public List<BloodSugarReference> getReferencesByReferenceType(int referenceType) {
        return bloodSugarReferenceData.getReferencesByReferenceType(referenceType);
    }

    public List<BloodSugarStandard> getAllStandards() {
        return bloodSugarReferenceData.getAllStandards();
    }

    /**
     * Whole lists are handed over at once; the presenter builds the entries with buildReference.
     */
    public void saveReferences(List<BloodSugarReference> references) {
        bloodSugarReferenceData.saveReferences(references);
    }

    public void deleteReferences(List<BloodSugarReference> references) {
        bloodSugarReferenceData.deleteReferences(references);
    }

    public void saveStandards(List<BloodSugarStandard> standards) {
        bloodSugarReferenceData.saveStandards(standards);
    }
}
