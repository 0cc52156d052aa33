/*
 * Calls the network repository against the stub server. The countries from the utility call feed
 * the cities request, and every city returned must belong to the requested country.
 */
package com.ralrerex.android.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ralrerex.android.App;
import com.ralrerex.android.pojo.CitiesPack;
import com.ralrerex.android.pojo.City;
import com.ralrerex.android.pojo.Country;
import com.ralrerex.android.pojo.DataPack;
import com.ralrerex.android.testing.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class NetworkRepositoryTest {

    @Test
    public void utilityDataGivesCountriesAndCitiesOfOneCountryComeBack() {
        // Run first so the server is up and its address set before the repository is taken.
        StubServer.url();
        NetworkRepository repository = App.getNetworkRepository();

        // blockingGet holds the test thread until the reply arrives, so no waiting helper is
        // needed.
        Response<DataPack> utility = repository.utility().blockingGet();
        assertEquals(200, utility.code());
        List<Country> countries = utility.body().getData().getCountries();
        assertFalse(countries.isEmpty());

        Country country = countries.get(0);
        Response<CitiesPack> cities = repository.getCities(country.getId()).blockingGet();
        assertEquals(200, cities.code());
        assertFalse(cities.body().getUnits().isEmpty());
        // Each city must name the country whose id was requested.
        for (City city : cities.body().getUnits()) {
            assertEquals(country.getId(), city.getCountry().getId());
        }
    }
}
