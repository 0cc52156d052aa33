/*
 * A small stand-in for the app's backend HTTP API (network/Api.kt) and its socket.io chat
 * (services/SocketIoService.java), written from the app's callers. For tests only: all state is
 * kept in memory and lost on exit; the data it computes from (countries, cities, services, car
 * brands, rubrics, announcements, draws, a few users) is read from data.json beside this file.
 * SMS delivery is stood in for by the log: every code is printed as "SMS code for <phone>: <code>".
 *
 * Start:  PORT=8099 node server.js        (listens on 127.0.0.1)
 * Env:    PORT (8099), HOST (127.0.0.1), SMS_CODE (same fixed code for every phone; default random),
 *         ANDROID_VERSION / ANDROID_MIN_VERSION (both 2.1.4 = no update due), SHIFT_HOURS (12),
 *         ORDER_RADIUS_KM (30, how far /get-taxi-orders looks), QUIET=1 (no request log),
 *         CHAT_LATENCY_MS (100, how long each chat event takes to reach a client, as over a real network).
 *
 * Test-only admin routes (parameters as JSON body, form body or query):
 *   POST /_test/reset                 seed=0 starts without data.json's users
 *   GET  /_test/sms/:phone            -> {phone, code}: the last SMS code made for the phone
 *   POST /_test/seed-client           phone, name, city_id, mingle, latitude, longitude -> {token, customer, client}
 *   POST /_test/seed-driver           phone, name, city_id, latitude, longitude, bearing, services ([2] or "1,2"),
 *                                     brand_id, plate_number, status (222 = on shift), mingle -> {token, customer, client, driver}
 *   POST /_test/customer              phone, and any of blocked, moderation, balance, driver_status, mingle,
 *                                     payments (0: /refill and /qiwi-info answer 403 with no address)
 *   GET  /_test/customer/:phone       -> the customer as kept (token, flags, position, balance, client, driver)
 *   POST /_test/draw                  city_id, draw_name, prize_description, price_amount, days (offset from today),
 *                                     time_draw, winner (phone), type, announce_id, prize_photo -> {draw}
 *   POST /_test/draw/:id/winner       phone -> {draw}; the winner then gets it once from /get-won-draw
 *   POST /_test/announce              rubric_id, city_id, company, address, phone, chat_phone, ... -> {announce}
 *   POST /_test/version               version, minimum_version, changelist -> the /get-android-version answer
 *   POST /_test/message               from, to (phones), body: a chat message sent by "from" (a second chat user)
 *   GET  /_test/orders                -> {data: every taxi order}
 */
'use strict';
const fs = require('fs');
const path = require('path');
const http = require('http');
const crypto = require('crypto');
const express = require('express');
const multer = require('multer');
const socketio = require('socket.io');

const DATA = JSON.parse(fs.readFileSync(path.join(__dirname, 'data.json'), 'utf8'));
const PORT = Number(process.env.PORT) || 8099;
const HOST = process.env.HOST || '127.0.0.1';
const SHIFT_HOURS = Number(process.env.SHIFT_HOURS) || 12;
const ORDER_RADIUS_KM = Number(process.env.ORDER_RADIUS_KM) || 30;
const CHAT_LATENCY_MS = Number(process.env.CHAT_LATENCY_MS ?? 100);
const QUIET = process.env.QUIET === '1';

// Driver statuses (Const in the app) and taxi order states (TaxiOrderItem.order_state).
const OFF = 111, ON = 222, PAUSED = 333, REJECTED = 444, CREATED = 555, BLOCKED = 666;
const ACTIVE_ORDER = [0, 1, 2, 8];

// ------------------------------------------------------------------ state
let S;

function reset(seed) {
  S = {
    nextId: 100,
    customers: new Map(), // phone -> customer
    sms: new Map(),       // phone -> {code, used}
    orders: new Map(),    // id -> order
    payments: new Map(),  // id -> {id, customerId, amount, paid}
    files: new Map(),     // file name -> {buffer, type}
    draws: [],
    announces: DATA.announces.map(a => Object.assign({}, a)),
    dialogs: new Map(),   // id -> dialog
    messageSeq: 0,
    version: {
      id: 1, version: process.env.ANDROID_VERSION || '2.1.4', build: '225', changelist: '',
      minimum_version: process.env.ANDROID_MIN_VERSION || '2.1.4', minimum_build: '225',
    },
  };
  S.draws = DATA.draws.map(d => makeDraw(d));
  if (seed) DATA.users.forEach(u => seedUser(u));
}

const newId = () => S.nextId++;
const byToken = t => t ? [...S.customers.values()].find(c => c.token === t) : undefined;
const byId = id => [...S.customers.values()].find(c => c.id === Number(id));

function createCustomer(phone) {
  const c = {
    id: newId(), phone, token: crypto.randomBytes(16).toString('hex'),
    blocked: false, moderation: false, balance: 0, operations: [], position: null, pushToken: null,
    mingle: 1, calls: 0, views: 0, client: null, driver: null, wonSeen: new Set(),
  };
  S.customers.set(phone, c);
  return c;
}

function seedUser(u) {
  const c = S.customers.get(u.phone) || createCustomer(u.phone);
  const cityId = Number(u.city_id) || c.client?.cityId || DATA.cities[0].id;
  if (u.mingle !== undefined) c.mingle = Number(u.mingle);
  c.client = { firstname: u.name || c.client?.firstname || 'Клиент', photo: c.client?.photo || '', cityId };
  if (u.latitude !== undefined) setPosition(c, u.latitude, u.longitude, u.bearing);
  if (u.driver) {
    const d = u.driver, old = c.driver || {};
    c.driver = {
      username: u.name || old.username || 'Водитель', plate: d.plate_number || old.plate || '000AAA02',
      brandId: Number(d.brand_id) || old.brandId || DATA.brands[0].id, cityId,
      services: listOfIds(d.services, old.services || [2]), status: Number(d.status) || ON,
      userPhoto: old.userPhoto || '', carPhoto: old.carPhoto || '', shiftEnd: null,
    };
    if ([ON, PAUSED].includes(c.driver.status)) c.driver.shiftEnd = Date.now() + SHIFT_HOURS * 3600e3;
    if (d.latitude !== undefined) setPosition(c, d.latitude, d.longitude, d.bearing);
    else if (!c.position) { const city = cityOf(cityId); setPosition(c, city.latitude, city.longitude, 0); }
  }
  return c;
}

function makeDraw(d) {
  const days = Number(d.days) || 0;
  return {
    id: Number(d.id) || newId(), city_id: Number(d.city_id) || DATA.cities[0].id,
    draw_name: d.draw_name || 'Розыгрыш', prize_description: d.prize_description || 'Приз',
    prize_photo: d.prize_photo || '', price_amount: Number(d.price_amount) || 0,
    sponsor_photo: d.sponsor_photo || '', sponsor_link: d.sponsor_link || '', sponsor_id: String(d.sponsor_id || ''),
    announce_id: d.announce_id == null || d.announce_id === '' ? null : Number(d.announce_id),
    type: Number(d.type) || 1, date: day6(new Date(Date.now() + days * 86400e3)),
    time_draw: d.time_draw || '18:00:00', winner: d.winner ? String(d.winner) : '',
  };
}

// ------------------------------------------------------------------ helpers
const pad = n => String(n).padStart(2, '0');
const fmt6 = t => new Date(new Date(t).getTime() + 6 * 3600e3).toISOString().slice(0, 19).replace('T', ' '); // UTC+6
const day6 = t => fmt6(t).slice(0, 10);
const isoZ = t => new Date(t).toISOString().slice(0, 19) + '+0000';
const num = v => (v === undefined || v === null || v === '' ? NaN : Number(v));
const err = (res, code, msg) => res.status(code).json({ status: code, error: msg, message: msg });
const cityOf = id => DATA.cities.find(c => c.id === Number(id));
const brandOf = id => DATA.brands.find(b => b.id === Number(id));
const baseUrl = req => `${req.protocol}://${req.get('host')}`;

function listOfIds(v, dflt) {
  if (v === undefined || v === null || v === '') return dflt;
  const arr = Array.isArray(v) ? v : String(v).split(',');
  return arr.map(Number).filter(n => !isNaN(n));
}

function distanceKm(lat1, lon1, lat2, lon2) {
  const r = x => x * Math.PI / 180, dLat = r(lat2 - lat1), dLon = r(lon2 - lon1);
  const a = Math.sin(dLat / 2) ** 2 + Math.cos(r(lat1)) * Math.cos(r(lat2)) * Math.sin(dLon / 2) ** 2;
  return 6371 * 2 * Math.asin(Math.sqrt(a));
}

function setPosition(c, lat, lon, bearing) {
  c.position = { latitude: Number(lat), longitude: Number(lon), bearing: Number(bearing) || 0, at: Date.now() };
}

// Query, form and JSON body merged. Retrofit's @Body "" arrives as the JSON string "" and is dropped.
const params = req => Object.assign({}, req.query, req.body && typeof req.body === 'object' ? req.body : {});

// Reads "A[b]" from a flat form body, or from the nested object multer makes of multipart names.
function field(body, name) {
  if (!body || typeof body !== 'object') return undefined;
  if (name in body) return body[name];
  let v = body;
  for (const key of name.replace(/\]/g, '').split('[')) {
    if (v === null || typeof v !== 'object') return undefined;
    v = v[key];
  }
  return v;
}

// ids from multipart parts "services[<id>]" = "1"
function servicesFrom(body) {
  if (!body || typeof body !== 'object') return [];
  const s = body.services || {};
  const flat = Object.keys(body).filter(k => /^services\[\d+\]$/.test(k)).map(k => k.slice(9, -1));
  return [...new Set(Object.keys(s).filter(k => String(s[k]) === '1').concat(flat))].map(Number);
}

function storeFile(req, fieldName, prefix) {
  const f = (req.files || []).find(x => x.fieldname === fieldName);
  if (!f || !f.size) return null;
  const ext = (path.extname(f.originalname || '') || '.jpg').toLowerCase();
  const name = `${prefix}_${newId()}_${Date.now()}${ext}`;
  S.files.set(name, { buffer: f.buffer, type: f.mimetype || 'application/octet-stream' });
  return name;
}

function driverStatus(c) {
  const d = c.driver;
  if (d && [ON, PAUSED].includes(d.status) && d.shiftEnd && Date.now() > d.shiftEnd) {
    d.status = OFF;
    d.shiftEnd = null;
  }
  return d ? d.status : 0;
}

function userInfo(phone) {
  const c = S.customers.get(phone);
  return {
    name: c?.client?.firstname || c?.driver?.username || phone,
    photo: c?.client?.photo || c?.driver?.userPhoto || '',
    status: c ? c.mingle : 1,
  };
}

// ------------------------------------------------------------------ JSON shapes (Gson keys)
const countryJson = co => co && { id: co.id, name: co.name, iso: co.iso, currency: co.currency };
function cityJson(id) {
  const c = cityOf(id);
  if (!c) return null;
  return { id: c.id, name: c.name, caption: c.name, country_id: c.country_id,
    country: countryJson(DATA.countries.find(co => co.id === c.country_id)),
    latitude: c.latitude, longitude: c.longitude };
}
const brandJson = b => b && { id: b.id, brand_name: b.name, name: b.name };
const serviceJson = s => ({ id: s.id, serviceName: s.name, service_name: s.name, name: s.name, icon: s.icon });

function customerJson(c) {
  const country = DATA.countries.filter(co => c.phone.startsWith(co.phone_prefix))
    .sort((a, b) => b.phone_prefix.length - a.phone_prefix.length)[0] || DATA.countries[0];
  return { id: c.id, token: c.token, phone: c.phone, avatar: c.client?.photo || c.driver?.userPhoto || '',
    currency: country.currency };
}

// No client profile yet: an object whose firstname is null (App.getClient() treats it as "no client").
function clientJson(c) {
  const cl = c.client;
  const cityId = cl ? cl.cityId : (c.driver ? c.driver.cityId : 0);
  return { id: c.id, phone: c.phone, firstname: cl ? cl.firstname : null, first_name: cl ? cl.firstname : null,
    photo: cl ? cl.photo : null, idCity: cityId, id_city: cityId, mingle: c.mingle };
}

// No driver profile yet: plateNumber null (App.getDriver() treats it as "no driver"), city still set.
function driverJson(c) {
  const d = c.driver || {};
  const cityId = d.cityId || c.client?.cityId || DATA.cities[0].id;
  const p = c.position || {};
  return {
    id: c.id, userId: c.id, user_id: c.id, phone: c.phone,
    username: d.username || null, plateNumber: d.plate || null, plate_number: d.plate || null,
    status: driverStatus(c), city: cityJson(cityId), brand: brandJson(brandOf(d.brandId)) || null,
    services: d.services || [], userPhoto: d.userPhoto || null, user_photo: d.userPhoto || null,
    carPhoto: d.carPhoto || null, car_photo: d.carPhoto || null, chatStatus: c.mingle, chat_status: c.mingle,
    latitude: p.latitude ?? null, longitude: p.longitude ?? null, bearing: p.bearing ?? 0,
  };
}

const customerPack = c => ({ customer: customerJson(c), client: clientJson(c), driver: driverJson(c),
  services: c.driver ? c.driver.services : [] });

// `from`: the position the distance (km) is measured from, when known.
function orderJson(o, from) {
  const cl = byId(o.clientId), dr = o.driverId ? byId(o.driverId) : null;
  const distance = from && o.latitude != null
    ? Math.round(distanceKm(from.latitude, from.longitude, o.latitude, o.longitude) * 100) / 100 : null;
  return {
    id: o.id, public_code: o.public_code, order_state: o.state,
    start_point_str: o.start, start_point_latitude: o.latitude, start_point_longitude: o.longitude,
    client_price: o.price, client_name: cl?.client?.firstname || cl?.phone || null,
    client_avatar: cl?.client?.photo || null, client_phone: cl ? Number(cl.phone) : null,
    end_point_str: o.end, end_point_latitude: null, end_point_longitude: null, comment: o.comment,
    driver_price: o.driverPrice, end_price: o.endPrice, distance,
    driver_name: dr?.driver?.username || null, driver_avatar: dr?.driver?.userPhoto || null,
    driver_phone: dr ? Number(dr.phone) : null,
    driver_car_descr: dr ? (brandOf(dr.driver?.brandId)?.name || null) : null,
    driver_plate_number: dr?.driver?.plate || null, rec_add_ts: fmt6(o.created),
  };
}

// The shape of TaxiOrderItem() (no order): state 333.
const noOrder = () => ({ id: null, order_state: 333, start_point_str: '', end_point_str: '', client_price: 0 });

function drawJson(d) {
  const w = d.winner ? userInfo(d.winner) : null;
  return {
    id: d.id, city_id: d.city_id, draw_name: d.draw_name, prize_description: d.prize_description,
    prize_photo: d.prize_photo, price_amount: d.price_amount, sponsor_photo: d.sponsor_photo,
    sponsor_link: d.sponsor_link, sponsor_id: d.sponsor_id, announce_id: d.announce_id, type: d.type,
    date: d.date, time_draw: d.time_draw, winner: d.winner,
    winner_name: w ? w.name : '', winner_pic: w ? w.photo : '', winner_status: w ? w.status : 0,
  };
}
const drawTime = d => new Date(`${d.date}T${d.time_draw}+06:00`).getTime();

function annonceJson(a) {
  const owner = a.chat_phone ? userInfo(a.chat_phone) : null;
  const [start, end] = String(a.hours || '09:00-18:00').split('-');
  const daysOff = a.days_off || [];
  return {
    id: a.id, rubric_id: a.rubric_id, city_id: a.city_id, company: a.company, name: a.company,
    description: a.description || '', address: a.address || '', phone: a.phone || '', web_link: a.web_link || '',
    latitude: a.latitude || null, longitude: a.longitude || null, chat_phone: a.chat_phone || '',
    chat_name: owner ? owner.name : a.company, pravatar: owner ? owner.photo : '', prstatus: owner ? owner.status : 2,
    company_logo: a.company_logo || '', poster: a.poster || null, video: a.video || '',
    photo_gallery: (a.gallery || []).map((file, i) => ({ id: a.id * 100 + i, file, position: i })),
    schedule: [1, 2, 3, 4, 5, 6, 7].map(day => ({ day, start_time: start, end_time: end,
      is_dayoff: daysOff.includes(day) ? 1 : 0 })),
  };
}

// ------------------------------------------------------------------ HTTP
const app = express();
app.set('etag', false);
app.use((req, res, next) => {
  if (!QUIET) res.on('finish', () => console.log(`${req.method} ${req.originalUrl} -> ${res.statusCode}`));
  next();
});
app.use(express.json({ strict: false, limit: '1mb' }));
app.use(express.urlencoded({ extended: false }));
const upload = multer({ storage: multer.memoryStorage(), limits: { fileSize: 20 * 1024 * 1024 } }).any();

// Signed-in customer from X-AUTH-TOKEN, or an answer with `code` (401, or 403 for taxi calls).
function who(req, res, code = 401) {
  const c = byToken(req.get('X-AUTH-TOKEN'));
  if (!c) err(res, code, 'not authorized');
  return c;
}
function whoDriver(req, res) {
  const c = who(req, res);
  if (c && !c.driver) { err(res, 404, 'no driver profile'); return null; }
  return c;
}

// ---- sign in: first call makes an SMS code, second call (with auth_key) checks it
function authRoute(forDriver) {
  return (req, res) => {
    const p = params(req);
    const phone = String(p.phone || '').replace(/\D/g, '');
    if (!/^7\d{10}$/.test(phone)) return err(res, 400, 'invalid phone');
    const c = S.customers.get(phone);
    if (c && c.blocked) return err(res, 405, 'blocked');
    if (p.auth_key === undefined) {
      if (forDriver && c && c.driver) {
        if (c.moderation) return err(res, 403, 'under moderation');
        if ([REJECTED, BLOCKED].includes(c.driver.status)) return err(res, 405, 'blocked');
      }
      const code = process.env.SMS_CODE || String(crypto.randomInt(1000, 10000));
      S.sms.set(phone, { code, used: false });
      console.log(`SMS code for ${phone}: ${code}`);
      return res.json({ status: 200, error: '' });
    }
    const sms = S.sms.get(phone);
    if (!sms || sms.used || String(p.auth_key).trim() !== sms.code) return err(res, 401, 'wrong code');
    sms.used = true;
    res.json(customerPack(c || createCustomer(phone)));
  };
}
app.post('/auth', authRoute(true));
app.post('/auth-client', authRoute(false));

// ---- profiles (multipart)
app.post('/register-client', upload, (req, res) => {
  const c = who(req, res); if (!c) return;
  if (c.client) return err(res, 403, 'phone already registered');
  const name = String(field(req.body, 'UserProfile[first_name]') || '').trim();
  const cityId = Number(field(req.body, 'UserProfile[id_city]'));
  if (!name || !cityOf(cityId)) return err(res, 400, 'first_name and a known id_city are required');
  c.client = { firstname: name, photo: storeFile(req, 'UserProfile[photo]', 'client') || '', cityId };
  res.json({ client: clientJson(c), customer: customerJson(c) });
});

app.post('/update-client', upload, (req, res) => {
  const c = who(req, res); if (!c) return;
  if (!c.client) return err(res, 400, 'not registered');
  const name = String(field(req.body, 'UserProfile[first_name]') || '').trim();
  if (!name) return err(res, 400, 'first_name is required');
  const cityId = Number(field(req.body, 'UserProfile[id_city]'));
  c.client.firstname = name;
  if (cityOf(cityId)) c.client.cityId = cityId;
  c.client.photo = storeFile(req, 'UserProfile[photo]', 'client') || c.client.photo;
  res.json({ client: clientJson(c), customer: customerJson(c) });
});

// Reads the DriverProfile parts into c.driver; returns an error text or null.
function applyDriverForm(c, req) {
  const b = req.body || {};
  const plate = String(field(b, 'DriverProfile[plate_number]') || '').trim();
  const name = String(field(b, 'DriverProfile[Username]') || '').trim();
  const brandId = Number(field(b, 'DriverProfile[Car_brandsid]'));
  const cityId = Number(field(b, 'DriverProfile[Country_unitsid]'));
  if (!plate || !name) return 'plate_number and Username are required';
  if (!brandOf(brandId)) return 'unknown Car_brandsid';
  if (!cityOf(cityId)) return 'unknown Country_unitsid (city id)';
  const d = c.driver || (c.driver = { status: c.blocked ? REJECTED : CREATED, shiftEnd: null, userPhoto: '', carPhoto: '' });
  Object.assign(d, { plate, username: name, brandId, cityId, services: servicesFrom(b) });
  d.userPhoto = storeFile(req, 'DriverProfile[user_photo]', 'user') || d.userPhoto;
  d.carPhoto = storeFile(req, 'DriverProfile[car_photo]', 'car') || d.carPhoto;
  if (!c.client) c.client = { firstname: name, photo: d.userPhoto, cityId };
  return null;
}
const driverPack = c => ({ driver: driverJson(c), client: clientJson(c), customer: customerJson(c),
  services: c.driver.services });

app.post('/register', upload, (req, res) => {
  const c = who(req, res); if (!c) return;
  const e = applyDriverForm(c, req);
  if (e) return err(res, 400, e);
  res.json(driverPack(c));
});

app.post('/update-driver-data', upload, (req, res) => {
  const c = whoDriver(req, res); if (!c) return;
  const e = applyDriverForm(c, req);
  if (e) return err(res, 400, e);
  res.json(driverPack(c));
});

// ---- driver status, shift and position
app.get('/get-status', (req, res) => {
  const c = whoDriver(req, res); if (!c) return;
  res.json({ status: driverStatus(c) });
});

app.get('/get-change-ends', (req, res) => {
  const c = whoDriver(req, res); if (!c) return;
  const onShift = [ON, PAUSED].includes(driverStatus(c)) && c.driver.shiftEnd;
  const end = onShift ? fmt6(c.driver.shiftEnd) : null; // "yyyy-MM-dd HH:mm:ss" in UTC+6
  res.json({ endTime: end, end_time: end });
});

function shiftRoute(change) {
  return (req, res) => {
    const c = whoDriver(req, res); if (!c) return;
    const st = driverStatus(c);
    if ([REJECTED, BLOCKED].includes(st) || c.blocked) return err(res, 405, 'blocked');
    const e = change(c.driver, st);
    if (e) return res.status(400).json({ status: driverStatus(c), error: e });
    res.json({ status: driverStatus(c), error: '' });
  };
}
app.post('/open-change', shiftRoute((d, st) => {
  if (st !== ON && st !== PAUSED) d.shiftEnd = Date.now() + SHIFT_HOURS * 3600e3;
  d.status = ON;
}));
app.post('/busy', shiftRoute((d, st) => {
  if (st !== ON && st !== PAUSED) return 'shift is not open';
  d.status = PAUSED;
}));
app.post('/resume-change', shiftRoute((d, st) => {
  if (st !== ON && st !== PAUSED) return 'shift is over';
  d.status = ON;
}));

app.post('/send-my-position', (req, res) => {
  const c = who(req, res); if (!c) return;
  const p = params(req), lat = num(p.latitude), lon = num(p.longitude);
  if (isNaN(lat) || isNaN(lon) || Math.abs(lat) > 90 || Math.abs(lon) > 180) return err(res, 400, 'invalid position');
  setPosition(c, lat, lon, p.bearing);
  res.json({ status: 200, error: '' });
});

// Refused (406, the reason under "error"): a driver on shift and an advertiser (an announcement's
// chat phone, "pr") keep their status; a draw winner can't turn it off.
app.post('/set-mingle', (req, res) => {
  const c = who(req, res); if (!c) return;
  const m = Number(params(req).mingle);
  const refusal = [ON, PAUSED].includes(driverStatus(c)) ? 'is shift open'
    : S.announces.some(a => a.chat_phone === c.phone) ? 'is pr'
    : m === 2 && S.draws.some(d => d.winner === c.phone) ? 'is winner' : null;
  if (refusal) return err(res, 406, refusal);
  if (m === 1 || m === 2) c.mingle = m;
  res.json({ status: c.mingle, error: '' });
});

app.post('/push', (req, res) => {
  const c = who(req, res); if (!c) return;
  const p = params(req);
  c.pushToken = String(p.type) === '1' && p.token ? String(p.token) : null;
  res.json({ status: 200, error: '' });
});

app.get('/get-android-version', (req, res) => res.json(S.version));

// ---- reference data
app.get('/utility-data', (req, res) => {
  const cars = DATA.brands.map(brandJson);
  res.json({ data: { services: DATA.services.map(serviceJson), countries: DATA.countries.map(countryJson),
    cars, brands: cars } });
});

app.get('/get-cities/:id_country', (req, res) => {
  const id = Number(req.params.id_country);
  if (!DATA.countries.some(co => co.id === id)) return err(res, 404, 'unknown country');
  res.json({ cities: DATA.cities.filter(c => c.country_id === id).map(c => cityJson(c.id)) });
});

// ---- drivers on the client's map
app.get('/show-drivers', (req, res) => {
  const p = params(req), lat = num(p.latitude), lon = num(p.longitude);
  const radius = Math.max(1, num(p.radius) || 1), service = num(p.id_service);
  if (isNaN(lat) || isNaN(lon)) return err(res, 400, 'latitude and longitude are required');
  const drivers = [...S.customers.values()]
    .filter(c => c.driver && !c.blocked && c.position && driverStatus(c) === ON)
    .filter(c => isNaN(service) || c.driver.services.includes(service))
    .map(c => ({ c, km: distanceKm(lat, lon, c.position.latitude, c.position.longitude) }))
    .filter(x => x.km <= radius)
    .sort((a, b) => a.km - b.km)
    .map(x => driverJson(x.c));
  res.json({ drivers });
});

function counterRoute(key) {
  return (req, res) => {
    const c = who(req, res); if (!c) return;
    const d = byId(params(req).id);
    if (!d || !d.driver) return err(res, 404, 'unknown driver');
    d[key]++;
    res.json({ status: 200, error: '', count: d[key] });
  };
}
app.post('/calls-counter', counterRoute('calls'));
app.post('/profile-counter', counterRoute('views'));

// ---- balance and payments
app.get('/get-balance', (req, res) => {
  const c = who(req, res); if (!c) return;
  res.json({ balance: c.balance });
});

app.get('/operations/:from', (req, res) => {
  const c = who(req, res); if (!c) return;
  const m = /^(\d{4})-(\d{2})/.exec(req.params.from);
  if (!m) return err(res, 400, 'expected YYYY-MM-01');
  const month = `${m[1]}-${m[2]}`;
  const list = c.operations.filter(o => day6(o.at).startsWith(month)).sort((a, b) => b.at - a.at)
    .map(o => ({ summa_in: o.amount, datetime: fmt6(o.at) }));
  res.json({ payHistoryList: list });
});

function credit(c, amount) {
  c.balance += amount;
  c.operations.push({ amount, at: Date.now() });
}

app.post('/refill', (req, res) => {
  const c = who(req, res); if (!c) return;
  if (c.paymentsOff) return err(res, 403, 'payments unavailable');
  const amount = parseInt(field(params(req), 'BalanceForm[amount]'), 10);
  if (!(amount > 0)) return err(res, 400, 'BalanceForm[amount] must be a positive number');
  const pay = { id: newId(), customerId: c.id, amount, paid: false };
  S.payments.set(pay.id, pay);
  res.json([`${baseUrl(req)}/pay/${pay.id}`]);
});

const page = (title, body) => `<!doctype html><html><head><meta charset="utf-8"><title>${title}</title>` +
  `<meta name="viewport" content="width=device-width"></head><body><h3>${title}</h3>${body}</body></html>`;

// The payment page /refill points at: GET shows it, POST pays it.
app.get('/pay/:id', (req, res) => {
  const pay = S.payments.get(Number(req.params.id));
  if (!pay) return res.status(404).send(page('Платёж не найден', ''));
  res.send(page(`Оплата ${pay.amount}`, pay.paid ? '<p id="result">Платёж уже проведён</p>' :
    `<form method="post"><button id="pay" type="submit">Оплатить ${pay.amount}</button></form>`));
});
app.post('/pay/:id', (req, res) => {
  const pay = S.payments.get(Number(req.params.id));
  if (!pay) return res.status(404).send(page('Платёж не найден', ''));
  if (!pay.paid) { pay.paid = true; credit(byId(pay.customerId), pay.amount); }
  res.send(page('Оплата прошла успешно', `<p id="result">Зачислено ${pay.amount}</p>`));
});

app.get('/qiwi-info', (req, res) => {
  const c = who(req, res); if (!c) return;
  if (c.paymentsOff) return err(res, 403, 'payments unavailable');
  res.json(`${baseUrl(req)}/qiwi/${c.id}`); // a JSON string literal
});
// The Qiwi page (the app opens it with an empty POST); posting an amount tops the balance up.
app.all('/qiwi/:id', (req, res) => {
  const c = byId(req.params.id);
  if (!c) return res.status(404).send(page('Счёт не найден', ''));
  const amount = parseInt(params(req).amount, 10);
  if (amount > 0) { credit(c, amount); return res.send(page('Оплата прошла успешно', `<p id="result">Зачислено ${amount}</p>`)); }
  res.send(page('Пополнение через Qiwi', `<p>Номер счёта: ${c.phone}</p>` +
    '<form method="post"><input name="amount" type="number"><button type="submit">Оплатить</button></form>'));
});

// ---- taxi orders (403 = not authorized, 405 = blocked: the codes the app's order calls branch on)
function taxiWho(req, res) {
  const c = who(req, res, 403);
  if (c && (c.blocked || [REJECTED, BLOCKED].includes(driverStatus(c)))) { err(res, 405, 'blocked'); return null; }
  return c;
}
const orderAnswer = (res, o, viewer, msg = '') =>
  res.json({ data: o ? orderJson(o, viewer.driver ? viewer.position : null) : noOrder(), msg });

app.post('/purchase-taxi-order', (req, res) => {
  const c = taxiWho(req, res); if (!c) return;
  const p = params(req), f = k => field(p, `TaxiOrderClientForm[${k}]`);
  const start = String(f('start_point_str') || '').trim(), end = String(f('end_point_str') || '').trim();
  const price = num(f('client_price'));
  if (!start || !end || isNaN(price) || price < 0) return err(res, 400, 'start_point_str, end_point_str and client_price are required');
  // The form has no coordinates: the order is placed at the client's last position, else the city centre.
  const city = cityOf(c.client?.cityId || c.driver?.cityId);
  const pos = c.position || (city && { latitude: city.latitude, longitude: city.longitude });
  const id = newId();
  const o = { id, public_code: `T${pad(id % 100)}${id}`, state: 0, clientId: c.id, driverId: null, start, end,
    price, comment: String(f('comment') || ''), latitude: pos ? pos.latitude : null, longitude: pos ? pos.longitude : null,
    cityId: city ? city.id : null, driverPrice: null, endPrice: null, created: Date.now() };
  S.orders.set(id, o);
  orderAnswer(res, o, c, 'created');
});

app.get('/get-taxi-orders', (req, res) => {
  const c = taxiWho(req, res); if (!c) return;
  if (!c.driver) return err(res, 403, 'not a driver');
  const p = params(req), lat = num(p.latitude), lon = num(p.longitude);
  const pos = !isNaN(lat) && !isNaN(lon) ? { latitude: lat, longitude: lon } : c.position;
  // Open orders within ORDER_RADIUS_KM of the driver; without coordinates, those of the driver's city.
  const near = o => (o.latitude == null || !pos) ? o.cityId === c.driver.cityId
    : distanceKm(pos.latitude, pos.longitude, o.latitude, o.longitude) <= ORDER_RADIUS_KM;
  const list = [...S.orders.values()].filter(o => o.state === 0 && near(o)).map(o => orderJson(o, pos));
  res.json({ data: list, msg: '' });
});

app.get('/check-taxi-order', (req, res) => {
  const c = taxiWho(req, res); if (!c) return;
  const o = S.orders.get(Number(params(req).order_id));
  if (!o) return orderAnswer(res, null, c, 'not found');
  if (o.clientId !== c.id && o.driverId !== c.id && !(o.state === 0 && c.driver)) return err(res, 403, 'not your order');
  orderAnswer(res, o, c);
});

app.post('/set-taxi-order-accept', (req, res) => {
  const c = taxiWho(req, res); if (!c) return;
  if (!c.driver) return err(res, 403, 'not a driver');
  const p = params(req), f = k => field(p, `TaxiOrderAcceptForm[${k}]`);
  const o = S.orders.get(Number(f('order_id')));
  const driverId = f('driver_id');
  if (!o) return err(res, 403, 'unknown order');
  if (driverId !== undefined && Number(driverId) !== c.id) return err(res, 403, 'driver_id is not yours');
  if (o.state === 1 && o.driverId === c.id) return orderAnswer(res, o, c); // repeated accept
  if (o.state !== 0) return err(res, 403, 'order is no longer open');
  if ([...S.orders.values()].some(x => x.driverId === c.id && ACTIVE_ORDER.includes(x.state)))
    return err(res, 403, 'driver already has an order');
  const price = num(f('driver_price'));
  Object.assign(o, { state: 1, driverId: c.id, driverPrice: isNaN(price) ? o.price : price, accepted: Date.now() });
  orderAnswer(res, o, c, 'accepted');
});

// Order actions after acceptance: who may call them, from which states, and the state they set.
const ORDER_ACTIONS = {
  '/set-taxi-order-ready': { by: 'driver', from: [1], to: 2 },
  '/set-taxi-order-client-coming': { by: 'client', from: [2], to: 8 },
  '/set-taxi-order-finish-driver': { by: 'driver', from: [1, 2, 8], to: 5 },
  '/set-taxi-order-finish-client': { by: 'client', from: [1, 2, 8], to: 5 },
  '/set-taxi-order-cancel-client': { by: 'client', from: [0, 1, 2, 8], to: 3 },
  '/set-taxi-order-cancel-client-single': { by: 'client', from: [0, 1, 2, 8], to: 7 },
  '/set-taxi-order-cancel-driver': { by: 'driver', from: [1, 2, 8], to: 4 },
};
for (const [route, act] of Object.entries(ORDER_ACTIONS)) {
  app.post(route, (req, res) => {
    const c = taxiWho(req, res); if (!c) return;
    const p = params(req), o = S.orders.get(Number(p.order_id));
    if (!o || (act.by === 'client' ? o.clientId : o.driverId) !== c.id) return err(res, 403, 'not your order');
    if (o.state !== act.to) {
      if (!act.from.includes(o.state)) return err(res, 403, `order is in state ${o.state}`);
      o.state = act.to;
      if (p.reason_str) o.reason = String(p.reason_str);
      if (p.mark !== undefined && p.mark !== '') o.mark = Number(p.mark);
      if (act.to === 5) { o.endPrice = o.driverPrice ?? o.price; o.finished = Date.now(); }
    }
    orderAnswer(res, o, c);
  });
}

// ---- classifieds
app.get('/rubrics', (req, res) => {
  const cityId = Number(params(req).city_id);
  const count = ids => S.announces.filter(a => a.city_id === cityId && ids.includes(a.rubric_id)).length;
  const rubrics = DATA.rubrics.map(r => {
    const childs = r.childs.map(ch => ({ id: ch.id, name: ch.name, parent_id: r.id, level: 2, announceCount: count([ch.id]) }))
      .filter(ch => ch.announceCount > 0);
    return { id: r.id, name: r.name, logo: r.logo, parent_id: 0, level: 1, childs,
      announceCount: count([r.id, ...r.childs.map(ch => ch.id)]) };
  }).filter(r => r.announceCount > 0);
  res.json({ rubrics });
});

app.get('/announces', (req, res) => {
  const p = params(req), rubricId = Number(p.rubric_id), cityId = Number(p.city_id);
  const top = DATA.rubrics.find(r => r.id === rubricId);
  const ids = top ? [top.id, ...top.childs.map(ch => ch.id)] : [rubricId];
  const list = S.announces.filter(a => ids.includes(a.rubric_id) && (!cityId || a.city_id === cityId)).map(annonceJson);
  res.json({ announces: list, annonces: list, data: list });
});

app.get('/announce', (req, res) => {
  const a = S.announces.find(x => x.id === Number(params(req).id));
  if (!a) return err(res, 404, 'unknown announce');
  res.json(annonceJson(a));
});

// ---- draws: participants are the customers taking part ("mingle" 1) in the draw's city
const participants = d => [...S.customers.values()]
  .filter(c => c.mingle === 1 && (c.client?.cityId || c.driver?.cityId) === d.city_id)
  .sort((a, b) => a.id - b.id);

app.get('/all-client-draws', (req, res) => {
  const c = who(req, res); if (!c) return;
  const cityId = Number(params(req).city_id);
  const list = S.draws.filter(d => d.city_id === cityId).sort((a, b) => drawTime(b) - drawTime(a)).map(drawJson);
  res.json({ draws: list.length ? list : null }); // null: the app shows "no draws"
});

app.get('/get-draw', (req, res) => {
  const d = S.draws.find(x => x.id === Number(params(req).id));
  if (!d) return res.status(404).json({ draw: null });
  res.json({ draw: drawJson(d) });
});

// The draw the caller won and has not been told about yet (each win is answered once).
app.get('/get-won-draw', (req, res) => {
  const c = who(req, res); if (!c) return;
  const d = S.draws.find(x => x.winner === c.phone && !c.wonSeen.has(x.id));
  if (d) c.wonSeen.add(d.id);
  res.json({ draw: d ? drawJson(d) : null });
});

// Pages count from 1 (page 0 is read as 1); an empty page is the last one.
app.get('/draw-participants', (req, res) => {
  const c = who(req, res); if (!c) return;
  const p = params(req), d = S.draws.find(x => x.id === Number(p.draw_id));
  if (!d) return err(res, 404, 'unknown draw');
  const size = Math.min(100, Math.max(1, Number(p.pagesize) || 6)), pageNo = Math.max(1, Number(p.page) || 1);
  const list = participants(d).slice((pageNo - 1) * size, pageNo * size)
    .map(x => ({ id: x.id, name: userInfo(x.phone).name, photo: userInfo(x.phone).photo, phone: x.phone, status: x.mingle }));
  res.json({ drawparticipants: list });
});

// Winners of the city's draws held in the last 30 days.
app.get('/client-winners', (req, res) => {
  const cityId = Number(params(req).city_id), now = Date.now();
  const data = S.draws.filter(d => d.city_id === cityId && d.winner && drawTime(d) <= now && now - drawTime(d) <= 30 * 86400e3)
    .sort((a, b) => drawTime(b) - drawTime(a))
    .map(d => {
      const w = userInfo(d.winner), wc = S.customers.get(d.winner);
      return { status: w.status, user_id: wc ? wc.id : 0, photo: w.photo, username: w.name, draw_id: d.id };
    });
  res.json({ data });
});

// ---- files received through multipart, served by name under any /uploads/... folder
app.use('/uploads', (req, res) => {
  const f = S.files.get(path.basename(req.path));
  if (!f) return res.status(404).end();
  res.type(f.type).send(f.buffer);
});

// ------------------------------------------------------------------ test-only admin routes
app.post('/_test/reset', (req, res) => {
  reset(String(params(req).seed) !== '0');
  res.json({ status: 200 });
});

app.get('/_test/sms/:phone', (req, res) => {
  const sms = S.sms.get(req.params.phone);
  if (!sms) return err(res, 404, 'no code for this phone');
  res.json({ phone: req.params.phone, code: sms.code });
});

function seedRoute(isDriver) {
  return (req, res) => {
    const p = params(req);
    const phone = String(p.phone || `7709${String(S.nextId).padStart(7, '0')}`).replace(/\D/g, '');
    const c = seedUser({ phone, name: p.name, city_id: p.city_id, mingle: p.mingle, latitude: p.latitude,
      longitude: p.longitude, bearing: p.bearing, driver: isDriver ? p : undefined });
    res.json(Object.assign({ token: c.token }, isDriver ? driverPack(c) : { customer: customerJson(c), client: clientJson(c) }));
  };
}
app.post('/_test/seed-client', seedRoute(false));
app.post('/_test/seed-driver', seedRoute(true));

const customerDump = c => ({ token: c.token, id: c.id, phone: c.phone, blocked: c.blocked, moderation: c.moderation,
  balance: c.balance, mingle: c.mingle, position: c.position, pushToken: c.pushToken, calls: c.calls, views: c.views,
  client: c.client, driver: c.driver && Object.assign({}, c.driver, { status: driverStatus(c) }) });

app.post('/_test/customer', (req, res) => {
  const p = params(req), c = S.customers.get(String(p.phone || ''));
  if (!c) return err(res, 404, 'unknown phone');
  const bool = v => v === true || v === 'true' || v === '1' || v === 1;
  if (p.blocked !== undefined) c.blocked = bool(p.blocked);
  if (p.moderation !== undefined) c.moderation = bool(p.moderation);
  if (p.balance !== undefined) c.balance = Number(p.balance);
  if (p.mingle !== undefined) c.mingle = Number(p.mingle);
  if (p.payments !== undefined) c.paymentsOff = !bool(p.payments);
  if (p.driver_status !== undefined && c.driver) c.driver.status = Number(p.driver_status);
  res.json(customerDump(c));
});
app.get('/_test/customer/:phone', (req, res) => {
  const c = S.customers.get(req.params.phone);
  if (!c) return err(res, 404, 'unknown phone');
  res.json(customerDump(c));
});

app.post('/_test/draw', (req, res) => {
  const p = params(req);
  const d = makeDraw(Object.assign({}, p, { id: newId() }));
  S.draws.push(d);
  res.json({ draw: drawJson(d) });
});
app.post('/_test/draw/:id/winner', (req, res) => {
  const d = S.draws.find(x => x.id === Number(req.params.id));
  if (!d) return err(res, 404, 'unknown draw');
  d.winner = String(params(req).phone || '');
  S.customers.forEach(c => c.wonSeen.delete(d.id));
  res.json({ draw: drawJson(d) });
});

app.post('/_test/announce', (req, res) => {
  const p = params(req);
  const a = Object.assign({ company: 'Компания', gallery: [], days_off: [] }, p, {
    id: newId(), rubric_id: Number(p.rubric_id) || 11, city_id: Number(p.city_id) || DATA.cities[0].id });
  S.announces.push(a);
  res.json({ announce: annonceJson(a) });
});

app.post('/_test/version', (req, res) => {
  const p = params(req);
  for (const k of ['version', 'minimum_version', 'changelist', 'build', 'minimum_build'])
    if (p[k] !== undefined) S.version[k] = String(p[k]);
  res.json(S.version);
});

app.post('/_test/message', (req, res) => {
  const p = params(req), from = String(p.from || ''), to = String(p.to || '');
  if (!from || !to || from === to || !p.body) return err(res, 400, 'from, to and body are required');
  const d = dialogFor(from, to);
  const m = sendMessage(d, from, String(p.body), Number(p.type) || 1);
  res.json({ data: messageJson(m, d), dialog: d.id });
});

app.get('/_test/orders', (req, res) => {
  res.json({ data: [...S.orders.values()].map(o => Object.assign(orderJson(o), { client_id: o.clientId, driver_id: o.driverId })) });
});

app.use((req, res) => err(res, 404, `no route ${req.method} ${req.path}`));
app.use((e, req, res, next) => { // eslint-disable-line no-unused-vars
  if (e instanceof multer.MulterError || e.type === 'entity.parse.failed') return err(res, 400, e.message);
  console.error(e);
  err(res, 500, 'server error');
});

// ------------------------------------------------------------------ socket.io chat
// Dialogs hold two phones; messages are numbered globally. Per user: readSeq (read up to) and
// clearedSeq (dialog deleted up to); a dialog is listed for a user while it has messages after clearedSeq.
const sockets = new Map(); // phone -> Set of sockets

function dialogFor(a, b) {
  for (const d of S.dialogs.values()) if (d.users.includes(a) && d.users.includes(b)) return d;
  const d = { id: String(newId()), users: [a, b], messages: [], readSeq: { [a]: 0, [b]: 0 },
    clearedSeq: { [a]: 0, [b]: 0 }, created: Date.now() };
  S.dialogs.set(d.id, d);
  return d;
}
const peerOf = (d, me) => d.users.find(u => u !== me);
const visible = (d, me) => d.messages.filter(m => m.seq > d.clearedSeq[me]);
const unread = (d, me) => visible(d, me).filter(m => m.author !== me && m.seq > d.readSeq[me]).length;
const online = phone => (sockets.get(phone)?.size || 0) > 0;
const myDialogs = me => [...S.dialogs.values()].filter(d => d.users.includes(me) && visible(d, me).length);
const totalUnread = me => myDialogs(me).reduce((n, d) => n + unread(d, me), 0);

function messageJson(m, d) {
  const u = userInfo(m.author);
  return { id: String(m.seq), dialogId: d.id, author: m.author, body: m.body, text: m.body, type: m.type,
    createdAt: isoZ(m.at), date: isoZ(m.at), user: { id: m.author, name: u.name, avatar: u.photo } };
}

function dialogJson(d, me) {
  const peer = peerOf(d, me), pi = userInfo(peer), mi = userInfo(me);
  const msgs = visible(d, me), last = msgs[msgs.length - 1];
  return {
    id: d.id, peer, dialogName: pi.name, dialogPhoto: pi.photo, unreadCount: unread(d, me), status: online(peer) ? 1 : 0,
    users: [{ id: peer, name: pi.name, avatar: pi.photo, online: online(peer), status: pi.status },
      { id: me, name: mi.name, avatar: mi.photo, online: online(me), status: mi.status }],
    lastMessage: last ? messageJson(last, d)
      : { id: '', dialogId: d.id, author: '', body: '', text: '', type: 1, createdAt: isoZ(d.created), date: isoZ(d.created) },
  };
}

function toUser(phone, event, payload) {
  (sockets.get(phone) || []).forEach(s => s.emit(event, payload));
}

function sendMessage(d, from, body, type) {
  const m = { seq: ++S.messageSeq, author: from, body, type, at: Date.now() };
  d.messages.push(m);
  d.readSeq[from] = m.seq;
  for (const u of d.users) toUser(u, 'new-message', { data: messageJson(m, d), dialog: { id: d.id, peer: peerOf(d, u) }, dialogId: d.id });
  return m;
}

function broadcastStatus(phone, status, onlyDialog) {
  for (const d of S.dialogs.values())
    if (d.users.includes(phone) && (!onlyDialog || d === onlyDialog))
      toUser(peerOf(d, phone), 'u-status', { group: { id: d.id, peer: phone }, status });
}

const server = http.createServer(app);
const io = socketio(server);

io.on('connection', socket => {
  let me = null;
  // The app asks, then subscribes to the answers on another thread: a phone's network gives it that time.
  const send = socket.emit.bind(socket);
  socket.emit = (event, ...args) => (['error', 'disconnect'].includes(event) ? send(event, ...args)
    : setTimeout(() => send(event, ...args), CHAT_LATENCY_MS), true);
  const mine = id => { const d = S.dialogs.get(String(id && id.dialogId || id)); return d && d.users.includes(me) ? d : null; };
  // Events other than authentication are ignored until the token is accepted.
  const on = (event, fn) => socket.on(event, (...args) => { if (me) fn(...args); });

  socket.on('authentication', data => {
    const c = byToken(data && (data.token || data));
    if (!c) { socket.emit('unauthorized', { message: 'invalid token' }); return socket.disconnect(); }
    if (me) return socket.emit('authenticated', { phone: me });
    me = c.phone;
    if (!sockets.has(me)) sockets.set(me, new Set());
    sockets.get(me).add(socket);
    socket.emit('authenticated', { phone: me });
    if (sockets.get(me).size === 1) broadcastStatus(me, 1);
  });

  on('get-count', () => socket.emit('show-count', { count: totalUnread(me) }));

  on('get-dialogs', () => {
    const list = myDialogs(me).sort((a, b) => b.messages[b.messages.length - 1].seq - a.messages[a.messages.length - 1].seq);
    socket.emit('show-dialogs', { data: list.map(d => dialogJson(d, me)) });
  });

  on('get-dialog', id => { const d = mine(id); if (d) socket.emit('new-dialog', { data: dialogJson(d, me) }); });

  // {dialogId} or {phone}; by phone the dialog is made at once (listed only once it has messages).
  on('get-messages', q => {
    const phone = q && q.phone ? String(q.phone) : null;
    const d = q && q.dialogId ? mine(q.dialogId) : phone && phone !== me ? dialogFor(me, phone) : null;
    if (!d) return socket.emit('show-messages', { dialogId: q && q.dialogId || null, data: [], messages: [] });
    const msgs = visible(d, me).map(m => messageJson(m, d));
    socket.emit('show-messages', { dialogId: d.id, dialog: dialogJson(d, me), data: msgs, messages: msgs });
  });

  on('send-message', q => {
    if (!q || typeof q.body !== 'string' || !q.body.trim()) return;
    const phone = q.phone ? String(q.phone) : null;
    const d = q.dialogId ? mine(q.dialogId) : phone && phone !== me ? dialogFor(me, phone) : null;
    if (d) sendMessage(d, me, q.body, Number(q.type) || 1);
  });

  on('read-dialog', id => {
    const d = mine(id);
    if (!d) return;
    d.readSeq[me] = S.messageSeq;
    toUser(me, 'show-count', { count: totalUnread(me) });
  });

  on('delete-dialog', id => {
    const d = mine(id);
    if (!d) return;
    d.clearedSeq[me] = d.readSeq[me] = S.messageSeq;
    toUser(me, 'deleted-dialog', { dialogId: d.id });
    toUser(me, 'show-count', { count: totalUnread(me) });
  });

  // "messages" is the app's selected ids joined into one string: every number in it is an id.
  on('delete-messages', q => {
    const d = mine(q && q.dialogId);
    if (!d) return;
    const ids = new Set(String(q.messages || '').match(/\d+/g) || []);
    const gone = d.messages.filter(m => ids.has(String(m.seq))).map(m => String(m.seq));
    if (!gone.length) return;
    d.messages = d.messages.filter(m => !ids.has(String(m.seq)));
    for (const u of d.users) toUser(u, 'deleted-messages', { dialogId: d.id, messageIds: gone });
  });

  on('start-typing', id => { const d = mine(id); if (d) broadcastStatus(me, 2, d); });
  on('stop-typing', id => { const d = mine(id); if (d) broadcastStatus(me, 1, d); });

  socket.on('disconnect', () => {
    if (!me || !sockets.has(me)) return;
    sockets.get(me).delete(socket);
    if (!sockets.get(me).size) { sockets.delete(me); broadcastStatus(me, 0); }
  });
});

// ------------------------------------------------------------------ start
reset(true);
server.listen(PORT, HOST, () => console.log(`stub server listening on http://${HOST}:${PORT}`));
process.on('SIGTERM', () => process.exit(0));
process.on('SIGINT', () => process.exit(0));
